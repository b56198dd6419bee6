/*
 * Converts Derivatives objects to and from JSON with Moshi, passing each entry to a single
 * nullable Derivative adapter. Both fields are optional, so fromJson never throws for a missing
 * key and leaves an absent entry as null. toJson writes both names even when a value is null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DerivativesJsonAdapter(moshi: Moshi) : JsonAdapter<Derivatives>() {
    /**
     * Here 16x9_620 is the JSON name of the _16x9_620 property.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("square_620", "16x9_620")
    private val nullableDerivativeAdapter: JsonAdapter<Derivative?> =
            moshi.adapter(Derivative::class.java, emptySet(), "square_620")

    override fun toString(): String {
        val sb = StringBuilder(33)
        sb.append("GeneratedJsonAdapter(").append("Derivatives").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Derivatives? {
        reader.beginObject()
        var square_620: Derivative? = null
        var _16x9_620: Derivative? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reading a nested Derivative can still throw if that inner object lacks w, h or
                // fileurl.
                0 -> square_620 = nullableDerivativeAdapter.fromJson(reader)
                1 -> _16x9_620 = nullableDerivativeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields Derivatives(null, null).
        return Derivatives(square_620, _16x9_620)
    }

    override fun toJson(writer: JsonWriter, value_: Derivatives?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("square_620")
        nullableDerivativeAdapter.toJson(writer, value_.square_620)
        writer.name("16x9_620")
        nullableDerivativeAdapter.toJson(writer, value_._16x9_620)
        writer.endObject()
    }
}
