/*
 * Converts Device.Os to and from a JSON object with optional name and version strings; reading
 * records present keys in a bit mask that decides whether the plain constructor or a cached
 * defaults constructor builds the result, and writing emits both keys in order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Device_OsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.Os>() {
    /**
     * Option index 0 is name, 1 is version.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Filled lazily on the first partial object; volatile so other threads see the stored
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Device.Os>? = null

    override fun fromJson(reader: JsonReader): Device.Os {
        var name: String? = null
        var version: String? = null
        // Starts with every bit set; reading a key clears its bit even when its value is JSON
        // null, since presence, not value, is tracked.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1 as Int).inv()
                }
                1 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2 as Int).inv()
                }
                -1 -> {
                    // Unrecognised keys are discarded with their values rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask == 0xfffffffc.toInt()) {
            return Device.Os(
                name = name,
                version = version
            )
        } else {
            // With version missing, mask is 0xfffffffe; the 0x2 bit still set makes the
            // constructor default version to null, as Device.Os declares.
            var localConstructor: Constructor<Device.Os>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Device.Os::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                name,
                version,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Device.Os?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("version")
        nullableStringAdapter.toJson(writer, value_.version)

        writer.endObject()
    }

    /**
     * Capacity 31 equals the length of the built string.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Device.Os").append(')')
    }
}
