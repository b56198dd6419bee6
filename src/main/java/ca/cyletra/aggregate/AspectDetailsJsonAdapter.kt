/*
 * Reads and writes AspectDetails as a JSON object with one optional "url" key, using a nullable
 * String adapter taken from the supplied Moshi. fromJson skips every other key and gives a null
 * url when the key is absent. toJson always writes the url name and throws on a null AspectDetails
 * instead of writing JSON null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AspectDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<AspectDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * 35 is the exact output length: 21 prefix characters, 13 for AspectDetails and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("AspectDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): AspectDetails {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AspectDetails(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: AspectDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
