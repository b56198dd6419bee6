/*
 * Turns a JSON object into a Player and back, handing each property to an adapter fetched from the
 * Moshi instance at construction. fromJson records in a bit mask which of the four keys appeared.
 * If all four did, it calls Player's constructor directly; otherwise it calls the Kotlin defaults
 * constructor, found once by reflection and cached, so that missing keys take their declared
 * defaults.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class PlayerJsonAdapter(
    moshi: Moshi
) : com.squareup.moshi.JsonAdapter<Player>() {

    /**
     * The index in this list is what selectName returns, so the order must match the branches of
     * the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playhead", "mediaChapter",
            "mediaAd", "mediaAdBreak")

    /**
     * The boxed Long class lets this adapter yield null, and the last argument names the property
     * in Moshi's error messages.
     */
    private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "playhead")

    private val nullableMediaChapterAdapter: com.squareup.moshi.JsonAdapter<Player.MediaChapter?> =
            moshi.adapter(Player.MediaChapter::class.java, emptySet(), "mediaChapter")

    private val nullableMediaAdAdapter: com.squareup.moshi.JsonAdapter<Player.MediaAd?> =
            moshi.adapter(Player.MediaAd::class.java, emptySet(), "mediaAd")

    private val nullableMediaAdBreakAdapter: com.squareup.moshi.JsonAdapter<Player.MediaAdBreak?> =
            moshi.adapter(Player.MediaAdBreak::class.java, emptySet(), "mediaAdBreak")

    // Cached synthetic defaults constructor, used when some properties were absent
    @Volatile
    private var constructorRef: Constructor<Player>? = null

    /**
     * The capacity of 28 is the exact length of "GeneratedJsonAdapter(Player)".
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Player").append(')')
    }

    override fun fromJson(reader: JsonReader): Player? {
        var playhead: Long? = null
        var mediaChapter: Player.MediaChapter? = null
        var mediaAd: Player.MediaAd? = null
        var mediaAdBreak: Player.MediaAdBreak? = null
        // All bits start set, and bit i is cleared once key i is read, even when its value is
        // null, so a bit still set means that key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its whole value, nested content included, are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    playhead = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    mediaChapter = nullableMediaChapterAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    mediaAd = nullableMediaAdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    mediaAdBreak = nullableMediaAdBreakAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // Only the low four bits cleared means every key was seen. For example, JSON with just
        // playhead and mediaAd leaves 0xfffffffa, so the defaults path runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return Player(
                    playhead = playhead,
                    mediaChapter = mediaChapter,
                    mediaAd = mediaAd,
                    mediaAdBreak = mediaAdBreak
            )
        } else {
            // Reading the volatile field once into a local keeps the null check and the later use
            // on the same value.
            val localConstructorRef = this.constructorRef
            val constructorToUse: Constructor<Player> =
                    if (localConstructorRef == null) {
                        val tmpConstructorRef: Constructor<Player> =
                                Player::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                                Player.MediaChapter::class.java, Player.MediaAd::class.java,
                                Player.MediaAdBreak::class.java, Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.constructorRef = it
                        }
                        tmpConstructorRef
                    } else {
                        localConstructorRef
                    }
            // Set bits in mask0 tell the synthetic constructor to use the declared default for
            // those parameters, and the trailing null fills its marker parameter.
            return constructorToUse.newInstance(playhead, mediaChapter, mediaAd, mediaAdBreak, mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Player?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A name is written for every property; whether a pair whose value is null is emitted is
        // left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("playhead")
        nullableLongAdapter.toJson(writer, value_.playhead)
        writer.name("mediaChapter")
        nullableMediaChapterAdapter.toJson(writer, value_.mediaChapter)
        writer.name("mediaAd")
        nullableMediaAdAdapter.toJson(writer, value_.mediaAd)
        writer.name("mediaAdBreak")
        nullableMediaAdBreakAdapter.toJson(writer, value_.mediaAdBreak)
        writer.endObject()
    }
}
