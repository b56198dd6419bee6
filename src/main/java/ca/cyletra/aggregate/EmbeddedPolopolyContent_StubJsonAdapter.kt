/*
 * Converts a Stub to and from a JSON object of seven members, the Story layout minus embedTypes
 * and shareheadline. fromJson gathers each recognised member into a local through a type-specific
 * delegate, skips unknown names, and builds the Stub once the object closes. Only id and type are
 * required; a missing one or an explicit null for one throws. toJson always writes all seven names
 * in the same order.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi-generated JSON parser and serializer for [EmbeddedPolopolyContent.Stub].
 */
class EmbeddedPolopolyContent_StubJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedPolopolyContent.Stub>() {
    /**
     * selectName returns a name's position in this list, which the numbered branches in fromJson
     * rely on; reordering here without renumbering them mixes up fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId",
        "type", "title", "typeAttributes", "publishedAt", "updatedAt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceId")

    private val nullableItemTypeAttributesAdapter: JsonAdapter<ItemTypeAttributes?> =
        moshi.adapter(ItemTypeAttributes::class.java, emptySet(), "itemTypeAttributes")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    /**
     * 50 characters: the 21-character prefix, the 28-character class name and the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("EmbeddedPolopolyContent.Stub").append(')')
    }

    override fun fromJson(reader: JsonReader): EmbeddedPolopolyContent.Stub {
        var id: String? = null
        var sourceId: String? = null
        var type: String? = null
        var title: String? = null
        var itemTypeAttributes: ItemTypeAttributes? = null
        var publishedAt: Long? = null
        var updatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Member order in the input does not matter: {"type":"s","id":"a","title":null} gives
            // indices 2, 0 and 3 and a Stub with a null title.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next name.
                    reader.skipValue()
                }
                // A null id fails here with the JSON name in the message; a duplicate id keeps the
                // last value read.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sourceId = nullableStringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                // typeAttributes has index 4 in this table; indices are local to each options
                // list, not shared with the Story adapter.
                4 -> itemTypeAttributes = nullableItemTypeAttributesAdapter.fromJson(reader)
                5 -> publishedAt = nullableLongAdapter.fromJson(reader)
                6 -> updatedAt = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required members are checked in argument order, so if both are missing the error names
        // id.
        return EmbeddedPolopolyContent.Stub(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sourceId = sourceId,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            itemTypeAttributes = itemTypeAttributes,
            publishedAt = publishedAt,
            updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value: EmbeddedPolopolyContent.Stub?) {
        // A null Stub cannot be written directly; nullSafe() is the wrapper for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sourceId")
        nullableStringAdapter.toJson(writer, value.sourceId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        // The JSON name typeAttributes, not the property name, keeps output readable by fromJson.
        writer.name("typeAttributes")
        nullableItemTypeAttributesAdapter.toJson(writer, value.itemTypeAttributes)
        writer.name("publishedAt")
        nullableLongAdapter.toJson(writer, value.publishedAt)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
