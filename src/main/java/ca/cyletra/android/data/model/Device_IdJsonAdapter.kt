/*
 * Converts Device.Id to and from a JSON object holding optional uuid and gaid strings, tracking
 * keys seen in a bit mask to pick between the plain constructor and a defaults constructor;
 * writing emits both keys.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Device_IdJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.Id>() {
    /**
     * Index 0 is uuid and 1 is gaid, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "gaid")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "uuid")

    @Volatile
    private var constructorRef: Constructor<Device.Id>? = null

    override fun fromJson(reader: JsonReader): Device.Id {
        var uuid: String? = null
        var gaid: String? = null
        // Two fields use two bits, so with both keys read the mask is -1 with 0x1 and 0x2 cleared,
        // which is 0xfffffffc.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1 as Int).inv()
                }
                1 -> {
                    gaid = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2 as Int).inv()
                }
                -1 -> {
                    // Names outside options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask == 0xfffffffc.toInt()) {
            return Device.Id(
                uuid = uuid,
                gaid = gaid
            )
        } else {
            // For example, only gaid present leaves mask 0xfffffffd; the bit 0x1 still set tells
            // the constructor to default uuid to null. The lookup result is cached in
            // constructorRef.
            var localConstructor: Constructor<Device.Id>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Device.Id::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                uuid,
                gaid,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Device.Id?) {
        // Passing null throws; callers needing nullable output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)

        writer.name("gaid")
        nullableStringAdapter.toJson(writer, value_.gaid)

        writer.endObject()
    }

    /**
     * 31 characters: 21 of prefix, 9 for Device.Id, one parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Device.Id").append(')')
    }
}
