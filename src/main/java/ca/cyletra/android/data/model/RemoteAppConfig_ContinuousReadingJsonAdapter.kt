/*
 * Maps a JSON object holding one required boolean, isEnabled, to RemoteAppConfig.ContinuousReading
 * and back, using Moshi's boolean adapter.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ContinuousReadingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContinuousReading>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "isEnabled",
        )

    /**
     * This adapter is requested for the primitive Boolean type. A JSON null read through it ends
     * in unexpectedNull and is never stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isEnabled")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAppConfig.ContinuousReading)"

    override fun fromJson(reader: JsonReader): RemoteAppConfig.ContinuousReading {
        reader.beginObject()
        // The local is nullable only to tell an absent key apart. {} leaves it null and fails with
        // missingProperty after endObject, while {"isEnabled":true,"x":1} yields true and skips x.
        var isEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    isEnabled =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isEnabled", "isEnabled", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteAppConfig.ContinuousReading(
            isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteAppConfig.ContinuousReading?,
    ) {
        // Null values must go through nullSafe(), and reaching this point with one throws.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value_.isEnabled)
        writer.endObject()
    }
}
