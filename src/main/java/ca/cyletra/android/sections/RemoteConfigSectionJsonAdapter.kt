/*
 * Converts RemoteConfigSection to and from JSON with Moshi, using a string adapter and a list
 * adapter that are built once from the Moshi instance. When reading, each key is matched to its
 * slot in options, unknown keys are skipped, and the object is built only after endObject. Writing
 * puts out both fields in a fixed order.
 */
package ca.cyletra.android.sections

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RemoteConfigSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteConfigSection>() {
  /**
   * Positions 0 and 1 here are the branch numbers in fromJson, so reordering these names would
   * route values to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metaDescription", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "metaDescription")

  private val listOfRemoteConfigSectionsItemAdapter: JsonAdapter<List<RemoteConfigSectionsItem>> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      RemoteConfigSectionsItem::class.java), emptySet(), "items")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("RemoteConfigSection").append(')') }

  override fun fromJson(reader: JsonReader): RemoteConfigSection {
    var metaDescription: String? = null
    var items: List<RemoteConfigSectionsItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> metaDescription = nullableStringAdapter.fromJson(reader)
        // A JSON null for items throws here straight away. A missing items key throws
        // missingProperty only after the whole object has been read.
        1 -> items = listOfRemoteConfigSectionsItemAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteConfigSection(
        metaDescription = metaDescription,
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RemoteConfigSection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metaDescription")
    nullableStringAdapter.toJson(writer, value_.metaDescription)
    writer.name("items")
    listOfRemoteConfigSectionsItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
