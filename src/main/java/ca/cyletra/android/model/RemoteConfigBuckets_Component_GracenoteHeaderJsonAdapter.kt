/*
 * Converts RemoteConfigBuckets.Component.GracenoteHeader to and from a JSON object with four
 * optional keys. fromJson matches each key against the options table, stores its value in a local,
 * and skips unknown keys. It builds the header only after the whole object is read. Missing or
 * null keys become null fields. toJson writes all four keys in the same fixed order.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RemoteConfigBuckets_Component_GracenoteHeaderJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigBuckets.Component.GracenoteHeader>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "subtitle",
      "image")

  /**
   * Moshi supplies the adapter for GracenoteHeaderType, so that adapter decides how a string that
   * matches no type is handled.
   */
  private val nullableGracenoteHeaderTypeAdapter: JsonAdapter<GracenoteHeaderType?> =
      moshi.adapter(GracenoteHeaderType::class.java, emptySet(), "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The capacity 67 is the exact length: 21 characters for the prefix, 45 for the type name and 1
   * for ')'.
   */
  public override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("RemoteConfigBuckets.Component.GracenoteHeader").append(')')
    }

  public override fun fromJson(reader: JsonReader): RemoteConfigBuckets.Component.GracenoteHeader {
    var type: GracenoteHeaderType? = null
    var title: String? = null
    var subtitle: String? = null
    var image: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are positions in options, so reordering those names requires renumbering
      // these branches.
      when (reader.selectName(options)) {
        0 -> {
          type = nullableGracenoteHeaderTypeAdapter.fromJson(reader)
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields a header with all four fields null.
    return RemoteConfigBuckets.Component.GracenoteHeader(
        type = type,
        title = title,
        subtitle = subtitle,
        image = image
    )
  }

  /**
   * A null header throws; wrap the adapter with nullSafe() when the value may be absent.
   */
  public override fun toJson(writer: JsonWriter, value: RemoteConfigBuckets.Component.GracenoteHeader?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableGracenoteHeaderTypeAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
