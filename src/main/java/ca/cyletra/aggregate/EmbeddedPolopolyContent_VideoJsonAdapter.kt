/*
 * Reads and writes a Video as a JSON object of eight members with stricter rules than Story and
 * Stub: id, sourceId, type and typeAttributes are all required, and title, embedTypes and both
 * timestamps may be null. fromJson rejects an explicit null for a required member as soon as it is
 * read and an absent one when building the Video. toJson writes every member in a fixed order
 * through the same delegates.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * A Moshi-generated JSON parser and serializer for [EmbeddedPolopolyContent.Video].
 */
class EmbeddedPolopolyContent_VideoJsonAdapter(moshi: Moshi) : JsonAdapter<EmbeddedPolopolyContent.Video>() {
    /**
     * The index of each name drives the when in fromJson; sourceId at 1 and typeAttributes at 5
     * are the branches that differ from the other content adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId",
        "type", "title", "embedTypes", "typeAttributes", "publishedAt", "updatedAt")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Non-nullable here because typeAttributes is required for a Video, unlike in Story and Stub.
     */
    private val itemTypeAttributesAdapter: JsonAdapter<ItemTypeAttributes> =
        moshi.adapter(ItemTypeAttributes::class.java, emptySet(), "itemTypeAttributes")

    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

    /**
     * 51 characters: 21 for the prefix, 29 for the class name and one for the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EmbeddedPolopolyContent.Video").append(')')
    }

    override fun fromJson(reader: JsonReader): EmbeddedPolopolyContent.Video {
        var id: String? = null
        var sourceId: String? = null
        var type: String? = null
        var title: String? = null
        var embedTypes: String? = null
        var itemTypeAttributes: ItemTypeAttributes? = null
        var publishedAt: Long? = null
        var updatedAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                // sourceId is mandatory for a Video, so an explicit null throws instead of being
                // stored.
                1 -> sourceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sourceId", "sourceId", reader)
                2 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                4 -> embedTypes = nullableStringAdapter.fromJson(reader)
                // The error cites both the property name itemTypeAttributes and the JSON name
                // typeAttributes so either can be traced.
                5 -> itemTypeAttributes = itemTypeAttributesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemTypeAttributes", "typeAttributes", reader)
                6 -> publishedAt = nullableLongAdapter.fromJson(reader)
                7 -> updatedAt = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Arguments are evaluated in order, so {"id":"a","type":"v","typeAttributes":{}} fails on
        // sourceId, the first missing required member.
        return EmbeddedPolopolyContent.Video(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title,
            embedTypes = embedTypes,
            itemTypeAttributes = itemTypeAttributes ?: throw Util.missingProperty("itemTypeAttributes", "typeAttributes", reader),
            publishedAt = publishedAt,
            updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value: EmbeddedPolopolyContent.Video?) {
        // Null input throws here; callers that need to write null should use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("sourceId")
        stringAdapter.toJson(writer, value.sourceId)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("embedTypes")
        nullableStringAdapter.toJson(writer, value.embedTypes)
        writer.name("typeAttributes")
        // itemTypeAttributes is never null on a Video, so the non-nullable delegate writes it.
        itemTypeAttributesAdapter.toJson(writer, value.itemTypeAttributes)
        writer.name("publishedAt")
        nullableLongAdapter.toJson(writer, value.publishedAt)
        writer.name("updatedAt")
        nullableLongAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
