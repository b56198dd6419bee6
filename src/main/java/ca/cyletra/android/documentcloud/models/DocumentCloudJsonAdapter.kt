/*
 * Converts DocumentCloud to and from JSON with Moshi, mapping the snake_case keys page_count and
 * asset_url onto the Kotlin properties. fromJson matches each key against a prebuilt Options table
 * and reads values through shared String and Int adapters. It constructs the object only after the
 * whole JSON object has been consumed. toJson writes the five keys in a fixed order.
 */
package ca.cyletra.android.documentcloud.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DocumentCloudJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentCloud>() {
  /**
   * The positions in this list are the indexes selectName returns, so they must stay aligned with
   * the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "page_count",
      "asset_url", "slug")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "pageCount")

  /**
   * 35 is the exact length of "GeneratedJsonAdapter(DocumentCloud)", so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DocumentCloud").append(')') }

  /**
   * A key whose value is JSON null throws unexpectedNull at once, and a key that never appears
   * throws missingProperty after endObject. A repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): DocumentCloud {
    var id: String? = null
    var title: String? = null
    var pageCount: Int? = null
    var assetUrl: String? = null
    var slug: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> pageCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageCount",
            "page_count", reader)
        3 -> assetUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetUrl",
            "asset_url", reader)
        4 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DocumentCloud(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        pageCount = pageCount ?: throw Util.missingProperty("pageCount", "page_count", reader),
        assetUrl = assetUrl ?: throw Util.missingProperty("assetUrl", "asset_url", reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DocumentCloud?) {
    // A null value is rejected here rather than written as JSON null; wrapping the adapter with
    // nullSafe() is what permits nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("page_count")
    intAdapter.toJson(writer, value_.pageCount)
    writer.name("asset_url")
    stringAdapter.toJson(writer, value_.assetUrl)
    writer.name("slug")
    stringAdapter.toJson(writer, value_.slug)
    writer.endObject()
  }
}
