/*
 * Converts Device.Geo to and from a JSON object with optional city, region and country strings.
 * Reading notes each key seen in a bit mask and chooses the plain constructor or a defaults
 * constructor from it; writing always emits all three keys in that order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Device_GeoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device.Geo>() {
    /**
     * Positions 0, 1 and 2 here are the values the when below branches on for city, region and
     * country.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("city", "region", "country")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "city")

    @Volatile
    private var constructorRef: Constructor<Device.Geo>? = null

    override fun fromJson(reader: JsonReader): Device.Geo {
        var city: String? = null
        var region: String? = null
        var country: String? = null
        // Begins at -1, all bits set; city clears bit 0x1, region 0x2, country 0x4, and a repeated
        // key just overwrites the earlier value.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    city = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x1 as Int).inv()
                }
                1 -> {
                    region = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x2 as Int).inv()
                }
                2 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask = mask and (0x4 as Int).inv()
                }
                -1 -> {
                    // An unknown key yields -1 from selectName and is dropped along with its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask == 0xfffffff8.toInt()) {
            return Device.Geo(
                city = city,
                region = region,
                country = country
            )
        } else {
            // Example: only country present gives mask 0xfffffffb, leaving the city and region
            // bits set so they take their null defaults; the constructor is looked up once and
            // kept in the volatile field.
            var localConstructor: Constructor<Device.Geo>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Device.Geo::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                city,
                region,
                country,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Device.Geo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)

        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)

        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)

        writer.endObject()
    }

    /**
     * Capacity 32 fits the text exactly: 21 characters of prefix, 10 for Device.Geo and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Device.Geo").append(')')
    }
}
