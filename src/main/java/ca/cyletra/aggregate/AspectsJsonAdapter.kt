/*
 * Converts Aspects to and from a JSON object with two optional keys, each holding a nested
 * AspectDetails object. One AspectDetails adapter from Moshi handles both keys, so the nested
 * object is read and written by whichever adapter Moshi supplies for that type. Unknown keys are
 * skipped, and a null Aspects throws on write.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AspectsJsonAdapter(moshi: Moshi) : JsonAdapter<Aspects>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ratio16x9", "ratio1x1")

    private val nullableAspectDetailsAdapter: JsonAdapter<AspectDetails?> = moshi.adapter(AspectDetails::class.java,
        emptySet(), "ratio16x9")

    /**
     * 29 is the exact output length: 21 prefix characters, 7 for Aspects and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Aspects").append(')')
    }

    override fun fromJson(reader: JsonReader): Aspects {
        var ratio16x9: AspectDetails? = null
        var ratio1x1: AspectDetails? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Example: {"ratio1x1":{"url":"a"}} yields ratio16x9 as null and ratio1x1 with url
            // "a", because the missing key keeps its initial null.
            when (reader.selectName(options)) {
                0 -> ratio16x9 = nullableAspectDetailsAdapter.fromJson(reader)
                1 -> ratio1x1 = nullableAspectDetailsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Aspects(
            ratio16x9 = ratio16x9,
            ratio1x1 = ratio1x1
        )
    }

    override fun toJson(writer: JsonWriter, value_: Aspects?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ratio16x9")
        nullableAspectDetailsAdapter.toJson(writer, value_.ratio16x9)
        writer.name("ratio1x1")
        nullableAspectDetailsAdapter.toJson(writer, value_.ratio1x1)
        writer.endObject()
    }
}
