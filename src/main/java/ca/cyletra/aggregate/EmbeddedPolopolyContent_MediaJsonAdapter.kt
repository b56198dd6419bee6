/*
 * Converts EmbeddedPolopolyContent.Media to and from the same eight-key JSON object as the Audio
 * adapter, but with looser rules. Only id and type are required; sourceId, title, embedTypes,
 * typeAttributes and both timestamps may be null or missing. The delegates are resolved once in
 * the constructor and shared by both directions. fromJson fills local slots in any key order and
 * builds the Media after endObject.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EmbeddedPolopolyContent_MediaJsonAdapter(moshi: Moshi) :
        JsonAdapter<EmbeddedPolopolyContent.Media>() {
  /**
   * Each name's position here is the number matched by the when branches in fromJson, so the two
   * must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId", "type", "title",
      "embedTypes", "typeAttributes", "publishedAt", "updatedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * A single nullable String adapter serves sourceId, title and embedTypes, all of which accept a
   * JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sourceId")

  /**
   * Unlike in Audio and Photogallery, typeAttributes is nullable here, so a null or absent value
   * yields a Media whose itemTypeAttributes is null.
   */
  private val nullableItemTypeAttributesAdapter: JsonAdapter<ItemTypeAttributes?> =
      moshi.adapter(ItemTypeAttributes::class.java, emptySet(), "itemTypeAttributes")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

  /**
   * The capacity 51 matches the string length, since the type name Media, like Audio, brings the
   * full name to 29 characters.
   */
  override fun toString(): String =
      buildString(51) {append("GeneratedJsonAdapter(").append("EmbeddedPolopolyContent.Media")
          .append(')') }

  override fun fromJson(reader: JsonReader): EmbeddedPolopolyContent.Media {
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
        // A JSON null for id or type throws immediately, whereas a missing key is caught only
        // after the loop. A repeated key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> sourceId = nullableStringAdapter.fromJson(reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        3 -> title = nullableStringAdapter.fromJson(reader)

        4 -> embedTypes = nullableStringAdapter.fromJson(reader)

        5 -> itemTypeAttributes = nullableItemTypeAttributesAdapter.fromJson(reader)

        6 -> publishedAt = nullableLongAdapter.fromJson(reader)

        7 -> updatedAt = nullableLongAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and type can fail here. Every other field passes through as whatever was read, or
    // null when its key was absent.
    return EmbeddedPolopolyContent.Media(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceId = sourceId,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        embedTypes = embedTypes,
        itemTypeAttributes = itemTypeAttributes,
        publishedAt = publishedAt,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedPolopolyContent.Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sourceId")
    // sourceId goes through the nullable adapter, so a null value is handed to the writer as a
    // JSON null instead of throwing.
    nullableStringAdapter.toJson(writer, value_.sourceId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("embedTypes")
    nullableStringAdapter.toJson(writer, value_.embedTypes)
    writer.name("typeAttributes")
    nullableItemTypeAttributesAdapter.toJson(writer, value_.itemTypeAttributes)
    writer.name("publishedAt")
    nullableLongAdapter.toJson(writer, value_.publishedAt)
    writer.name("updatedAt")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
