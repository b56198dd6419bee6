/*
 * Reads and writes a Story as a JSON object of nine named members. fromJson walks the object,
 * matches each name against one options table and fills local variables through four delegate
 * adapters chosen by value type. It then builds the Story, failing if id or type is absent or
 * explicitly null, while every other member may be missing or null. toJson writes all nine names
 * in a fixed order, emitting the itemTypeAttributes property under the JSON name typeAttributes.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi-generated JSON parser and serializer for [EmbeddedPolopolyContent.Story].
 */
class EmbeddedPolopolyContent_StoryJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedPolopolyContent.Story>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches in fromJson
     * must keep this exact order; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId",
        "type", "title", "embedTypes", "shareheadline", "typeAttributes", "publishedAt",
        "updatedAt")

    /**
     * Shared by both required string members, id and type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "sourceId")

    private val nullableItemTypeAttributesAdapter: JsonAdapter<ItemTypeAttributes?> =
        moshi.adapter(ItemTypeAttributes::class.java, emptySet(), "itemTypeAttributes")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    /**
     * Capacity 51 is the exact result length: 21 characters of prefix, 29 of the class name and
     * one closing parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EmbeddedPolopolyContent.Story").append(')')
    }

    override fun fromJson(reader: JsonReader): EmbeddedPolopolyContent.Story {
        var id: String? = null
        var sourceId: String? = null
        var type: String? = null
        var title: String? = null
        var embedTypes: String? = null
        var shareheadline: String? = null
        var itemTypeAttributes: ItemTypeAttributes? = null
        var publishedAt: Long? = null
        var updatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, {"id":"a","type":"s","x":1} yields indices 0, 2 and -1, so x is skipped
            // and the Story gets id a, type s and null for everything else.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed; skipping only the name would leave the reader on the
                    // unknown value and break the next selectName call.
                    reader.skipValue()
                }
                // An explicit JSON null for id throws at once; a repeated key simply overwrites
                // the earlier value, so the last occurrence wins.
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> sourceId = nullableStringAdapter.fromJson(reader)
                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> embedTypes = nullableStringAdapter.fromJson(reader)
                5 -> shareheadline = nullableStringAdapter.fromJson(reader)
                6 -> itemTypeAttributes = nullableItemTypeAttributesAdapter.fromJson(reader)
                7 -> publishedAt = nullableLongAdapter.fromJson(reader)
                8 -> updatedAt = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Absent required members are detected only here, after the whole object is consumed, so a
        // missing id reports missingProperty rather than unexpectedNull.
        return EmbeddedPolopolyContent.Story(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sourceId = sourceId,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            embedTypes = embedTypes,
            shareheadline = shareheadline,
            itemTypeAttributes = itemTypeAttributes,
            publishedAt = publishedAt,
            updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value: EmbeddedPolopolyContent.Story?) {
        // Null is rejected rather than written, so callers that may pass null must wrap this
        // adapter with nullSafe().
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
        writer.name("embedTypes")
        nullableStringAdapter.toJson(writer, value.embedTypes)
        writer.name("shareheadline")
        nullableStringAdapter.toJson(writer, value.shareheadline)
        // Written under typeAttributes, the name at options index 6, so output read back by
        // fromJson lands in the same property.
        writer.name("typeAttributes")
        nullableItemTypeAttributesAdapter.toJson(writer, value.itemTypeAttributes)
        writer.name("publishedAt")
        // Null timestamps are handed to the writer, whose serializeNulls setting decides whether
        // the name and a null appear.
        nullableLongAdapter.toJson(writer, value.publishedAt)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
