/*
 * Reads and writes Player.MediaAdBreak as a JSON object with offset, name and podIndex keys, using
 * one nullable adapter per property type. fromJson tracks the keys it has seen in a bit mask. It
 * uses the plain constructor when all three appeared, and otherwise a defaults constructor found
 * by reflection and cached in a volatile field.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class Player_MediaAdBreakJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<Player.MediaAdBreak>() {

    /**
     * Positions 0 to 2 here are the selectName results handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("offset", "name",
            "podIndex")

    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "offset")

    private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The boxed Integer type lets this adapter return null for a JSON null instead of failing.
     */
    private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "podIndex")

    // Cached synthetic defaults constructor, used when some properties were absent
    @Volatile
    private var constructorRef: Constructor<Player.MediaAdBreak>? = null

    /**
     * 41 is the exact length of "GeneratedJsonAdapter(Player.MediaAdBreak)".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Player.MediaAdBreak").append(')')
    }

    override fun fromJson(reader: JsonReader): Player.MediaAdBreak? {
        var offset: Long? = null
        var name: String? = null
        var podIndex: Int? = null
        // The mask starts as all ones and each key read clears its bit, so after the loop a set
        // bit among the low three marks a missing key.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offset = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    podIndex = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has exactly the low three bits clear, meaning all keys were read. JSON
        // holding only name gives 0xfffffffd instead, with bits 0 and 2 still set.
        if (mask0 == 0xfffffff8.toInt()) {
            return Player.MediaAdBreak(
                    offset = offset,
                    name = name,
                    podIndex = podIndex
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructorToUse: Constructor<Player.MediaAdBreak> =
                    if (localConstructorRef == null) {
                        // The lookup matches the Kotlin defaults constructor (the three property
                        // types, an int mask and the DefaultConstructorMarker) and stores it so
                        // that later calls skip reflection.
                        val tmpConstructorRef: Constructor<Player.MediaAdBreak> =
                                Player.MediaAdBreak::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                                String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
                        tmpConstructorRef
                    } else {
                        localConstructorRef
                    }
            // In the example above, the constructor substitutes the declared null default for
            // offset and podIndex, and the trailing null is passed as the marker.
            return constructorToUse.newInstance(offset, name, podIndex, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Player.MediaAdBreak?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in a fixed order, and a pair whose value is null is kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("offset")
        nullableLongAdapter.toJson(writer, value_.offset)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("podIndex")
        nullableIntAdapter.toJson(writer, value_.podIndex)
        writer.endObject()
    }
}
