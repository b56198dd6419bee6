/*
 * Reads and writes Unknown values as JSON objects holding a single "type" string, using Moshi's
 * string adapter for the value. fromJson matches names against a prebuilt option list, keeps
 * "type" and skips every other name and value, then builds Unknown only after the object closes.
 * Reading throws when "type" is missing or null, and writing throws on a null Unknown.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnknownJsonAdapter(moshi: Moshi) : JsonAdapter<Unknown>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Unknown").append(')')
    }

    override fun fromJson(reader: JsonReader): Unknown {
        var type: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "type" and -1 for any other name; a repeated "type"
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return Unknown(
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Unknown?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
