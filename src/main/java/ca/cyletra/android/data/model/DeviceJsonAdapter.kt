/*
 * Converts Device to and from JSON objects keyed id, os and geo, passing each nested value to the
 * adapter Moshi supplies for its type. Reading records which keys appeared in a bit mask and picks
 * a constructor from it; writing emits all three keys in fixed order.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeviceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Device>() {
    /**
     * Index order here matches the when branches below: 0 is id, 1 is os, 2 is geo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "os", "geo")

    private val nullableIdAdapter: JsonAdapter<Device.Id?> =
        moshi.adapter(Device.Id::class.java, emptySet(), "id")

    private val nullableOsAdapter: JsonAdapter<Device.Os?> =
        moshi.adapter(Device.Os::class.java, emptySet(), "os")

    private val nullableGeoAdapter: JsonAdapter<Device.Geo?> =
        moshi.adapter(Device.Geo::class.java, emptySet(), "geo")

    /**
     * Cached defaults constructor, looked up on first need; a race between threads only repeats
     * the lookup and stores an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<Device>? = null

    override fun fromJson(reader: JsonReader): Device {
        var id: Device.Id? = null
        var os: Device.Os? = null
        var geo: Device.Geo? = null
        // Starts with all bits set; each key seen clears its bit, so a duplicate key clears it
        // again and its later value wins.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIdAdapter.fromJson(reader)
                    mask = mask and (0x1 as Int).inv()
                }
                1 -> {
                    os = nullableOsAdapter.fromJson(reader)
                    mask = mask and (0x2 as Int).inv()
                }
                2 -> {
                    geo = nullableGeoAdapter.fromJson(reader)
                    mask = mask and (0x4 as Int).inv()
                }
                -1 -> {
                    // Keys not in options give -1; both name and value are skipped so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was present: use the primary constructor, otherwise let the defaults constructor fill the gaps
        if (mask == 0xfffffff8.toInt()) {
            return Device(
                id = id,
                os = os,
                geo = geo
            )
        } else {
            // With keys missing, e.g. only id read, mask is 0xfffffffe: the bits for os and geo
            // stay set, telling the constructor to use their defaults, which are null here.
            var localConstructor: Constructor<Device>? = constructorRef
            if (localConstructor == null) {
                localConstructor = Device::class.java.getDeclaredConstructor(Device.Id::class.java,
                        Device.Os::class.java, Device.Geo::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            return localConstructor.newInstance(
                id,
                os,
                geo,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Device?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        nullableIdAdapter.toJson(writer, value_.id)

        writer.name("os")
        nullableOsAdapter.toJson(writer, value_.os)

        writer.name("geo")
        nullableGeoAdapter.toJson(writer, value_.geo)

        writer.endObject()
    }

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Device").append(')')
    }
}
