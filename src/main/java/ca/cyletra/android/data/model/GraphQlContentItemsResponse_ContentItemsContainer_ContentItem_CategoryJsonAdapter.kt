/*
 * Reads and writes a content item's category as a JSON object with seven keys. Each value goes
 * through one of four Moshi adapters for Int, String, nullable String or Tracking, which are
 * looked up once when the adapter is built. fromJson collects the keys in any order into nullable
 * locals and builds the Category only after the object closes. A required key that is present as
 * JSON null fails at once, while one that never appears fails afterwards as a missing property.
 * toJson writes the keys in a fixed order.
 */
package ca.cyletra.android.data.model

import ca.cyletra.aggregate.Tracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphQlContentItemsResponse_ContentItemsContainer_ContentItem_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category>() {
  /**
   * The position of each name is the number selectName returns, so this order must match the when
   * branches in fromJson: id is 0 and adHierarchy is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "image", "lineupSlug",
      "trackingMetadata", "adHierarchy")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")

  /**
   * This one adapter is shared by name, slug, lineupSlug and adHierarchy, so a JSON null it
   * returns is turned into an error by each caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "image")

  private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter(Tracking::class.java,
      emptySet(), "trackingMetadata")

  public override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(")
      append("GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category")
      append(")")
    }

  override fun fromJson(reader: JsonReader): GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category {
    reader.beginObject()
    var idValue: Int? = null
    var nameValue: String? = null
    var slugValue: String? = null
    var imageValue: String? = null
    var lineupSlugValue: String? = null
    var trackingMetadataValue: Tracking? = null
    var adHierarchyValue: String? = null
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // A null for a required key throws here, naming the key, instead of waiting for the
        // missing-property check after the loop.
        0 -> idValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> nameValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "name", reader)
        2 -> slugValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug",
            "slug", reader)
        // image is the only key allowed to be null or absent, and it stays null in both cases.
        3 -> imageValue = nullableStringAdapter.fromJson(reader)
        4 -> lineupSlugValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lineupSlug",
            "lineupSlug", reader)
        5 -> trackingMetadataValue = trackingAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("trackingMetadata", "trackingMetadata", reader)
        6 -> adHierarchyValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adHierarchy",
            "adHierarchy", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required local that is still null means its key never appeared, and missingProperty
    // reports it together with the reader path.
    return GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category(
        id = idValue ?: throw Util.missingProperty("id", "id", reader),
        name = nameValue ?: throw Util.missingProperty("name", "name", reader),
        slug = slugValue ?: throw Util.missingProperty("slug", "slug", reader),
        image = imageValue,
        lineupSlug = lineupSlugValue ?: throw Util.missingProperty("lineupSlug", "lineupSlug",
        reader),
        trackingMetadata = trackingMetadataValue ?:
            throw Util.missingProperty("trackingMetadata", "trackingMetadata", reader),
        adHierarchy = adHierarchyValue ?: throw Util.missingProperty("adHierarchy", "adHierarchy",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: GraphQlContentItemsResponse.ContentItemsContainer.ContentItem.Category?) {
    // Only non-null values can be written directly; nullable use has to go through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("lineupSlug")
    stringAdapter.toJson(writer, value_.lineupSlug)
    writer.name("trackingMetadata")
    trackingAdapter.toJson(writer, value_.trackingMetadata)
    writer.name("adHierarchy")
    stringAdapter.toJson(writer, value_.adHierarchy)
    writer.endObject()
  }}
