/*
 * Converts ContextualHeadline objects to and from JSON objects with Moshi. fromJson walks the
 * object's names, matches each one against the options table by index, and passes the value to the
 * adapter for that field's type. toJson writes the three names in a fixed order. Both String
 * adapters are obtained from the Moshi instance once, at construction, and every call shares them.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContextualHeadlineJsonAdapter(moshi: Moshi) : JsonAdapter<ContextualHeadline>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so it must
     * match the when branches below.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("contextId", "contextualLineupSlug", "headline")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "contextId")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "contextualLineupSlug")

    override fun toString(): String {
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(").append("ContextualHeadline").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ContextualHeadline? {
        reader.beginObject()
        var contextId: String? = null
        var contextualLineupSlug: String? = null
        var headline: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // contextId is the only field that may be JSON null, and it stays null when its
                // name is absent.
                0 -> contextId = nullableStringAdapter.fromJson(reader)
                // An explicit null for a required field fails here, while a field that never
                // appears is caught after the loop.
                1 -> contextualLineupSlug = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contextualLineupSlug",
                                "contextualLineupSlug", reader)
                2 -> headline = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("headline", "headline",
                                reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required field still null here was never present, so missingProperty is thrown; for
        // example, {"headline":"x"} fails on contextualLineupSlug.
        return ContextualHeadline(contextId,
                contextualLineupSlug
                        ?: throw Util.missingProperty("contextualLineupSlug",
                                "contextualLineupSlug", reader),
                headline ?: throw Util.missingProperty("headline", "headline",
                        reader))
    }

    override fun toJson(writer: JsonWriter, value_: ContextualHeadline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contextId")
        nullableStringAdapter.toJson(writer, value_.contextId)
        writer.name("contextualLineupSlug")
        stringAdapter.toJson(writer, value_.contextualLineupSlug)
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.endObject()
    }
}
