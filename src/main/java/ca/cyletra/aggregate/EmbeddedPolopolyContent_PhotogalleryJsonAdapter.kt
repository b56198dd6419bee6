/*
 * Converts EmbeddedPolopolyContent.Photogallery to and from a JSON object using Moshi delegate
 * adapters that the constructor resolves and that both directions share. This type has no
 * embedTypes, so the options table holds seven names, and the branch numbers after title shift
 * down by one compared with Audio and Media. id, sourceId, type and typeAttributes are required
 * and non-null, while title, publishedAt and updatedAt may be null. fromJson accepts keys in any
 * order, skips unknown ones and constructs the object only after the closing brace.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class EmbeddedPolopolyContent_PhotogalleryJsonAdapter(moshi: Moshi) :
        JsonAdapter<EmbeddedPolopolyContent.Photogallery>() {
  /**
   * typeAttributes is index 4 here rather than 5, and a JSON embedTypes key falls through to the
   * unknown-name branch and is discarded.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sourceId", "type", "title",
      "typeAttributes", "publishedAt", "updatedAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val itemTypeAttributesAdapter: JsonAdapter<ItemTypeAttributes> =
      moshi.adapter(ItemTypeAttributes::class.java, emptySet(), "itemTypeAttributes")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "publishedAt")

  /**
   * The capacity 58 is 21 for the prefix, 36 for EmbeddedPolopolyContent.Photogallery and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String =
      buildString(58) {append("GeneratedJsonAdapter(").append("EmbeddedPolopolyContent.Photogallery")
          .append(')') }

  override fun fromJson(reader: JsonReader): EmbeddedPolopolyContent.Photogallery {
    var id: String? = null
    var sourceId: String? = null
    var type: String? = null
    var title: String? = null
    var itemTypeAttributes: ItemTypeAttributes? = null
    var publishedAt: Long? = null
    var updatedAt: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        // sourceId is required for Photogallery, as it is for Audio, so an explicit null is
        // rejected here.
        1 -> sourceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourceId",
            "sourceId", reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        3 -> title = nullableStringAdapter.fromJson(reader)

        // The read uses the JSON key typeAttributes but assigns the itemTypeAttributes property,
        // and a null value fails immediately.
        4 -> itemTypeAttributes = itemTypeAttributesAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("itemTypeAttributes", "typeAttributes", reader)

        5 -> publishedAt = nullableLongAdapter.fromJson(reader)

        6 -> updatedAt = nullableLongAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any of the four required fields still unset after the loop makes missingProperty throw,
    // naming both the property and its JSON key.
    return EmbeddedPolopolyContent.Photogallery(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        sourceId = sourceId ?: throw Util.missingProperty("sourceId", "sourceId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        title = title,
        itemTypeAttributes = itemTypeAttributes ?: throw
                Util.missingProperty("itemTypeAttributes", "typeAttributes", reader),
        publishedAt = publishedAt,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: EmbeddedPolopolyContent.Photogallery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("sourceId")
    stringAdapter.toJson(writer, value_.sourceId)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    // Only seven names are written, so serialising a Photogallery never emits embedTypes.
    writer.name("typeAttributes")
    itemTypeAttributesAdapter.toJson(writer, value_.itemTypeAttributes)
    writer.name("publishedAt")
    nullableLongAdapter.toJson(writer, value_.publishedAt)
    writer.name("updatedAt")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }
}
