/*
 * Reads and writes RelatedLink as a JSON object through Moshi. One string adapter serves both type
 * and localheadline, and a nullable adapter handles item. fromJson accepts the fields in any order
 * and skips unknown names. It constructs RelatedLink after endObject and throws when type or
 * localheadline is absent or null. toJson writes all three names in a fixed order.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RelatedLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RelatedLink>() {
    /**
     * The positions 0 type, 1 localheadline and 2 item must stay aligned with the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "localheadline", "item")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val nullableEmbeddedPolopolyContentAdapter: JsonAdapter<EmbeddedPolopolyContent?> =
        moshi.adapter(EmbeddedPolopolyContent::class.java, emptySet(), "item")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RelatedLink")
        append(')')
    }

    override fun fromJson(reader: JsonReader): RelatedLink {
        var type: String? = null
        var localheadline: String? = null
        var item: EmbeddedPolopolyContent? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null type throws here instead of waiting for the missing-property
                // check.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                    reader)
                1 -> localheadline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localheadline",
                    "localheadline", reader)
                // item may be absent or null, and either way it stays null in the result.
                2 -> item = nullableEmbeddedPolopolyContentAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the loop aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"type":"link","localheadline":"x"} yields a RelatedLink with a null item,
        // while omitting localheadline throws missingProperty.
        return RelatedLink(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            localheadline = localheadline ?: throw Util.missingProperty("localheadline", "localheadline", reader),
            item = item
        )
    }

    override fun toJson(writer: JsonWriter, value_: RelatedLink?) {
        // Null values must be handled by a nullSafe wrapper before this method is called.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("localheadline")
        stringAdapter.toJson(writer, value_.localheadline)
        writer.name("item")
        nullableEmbeddedPolopolyContentAdapter.toJson(writer, value_.item)
        writer.endObject()
    }
}
