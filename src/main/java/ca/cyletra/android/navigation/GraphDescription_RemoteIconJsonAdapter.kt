/*
 * Reads and writes GraphDescription.RemoteIcon as a JSON object with two required string fields,
 * "light" and "dark". fromJson skips unknown names and throws if either field is null or absent;
 * toJson writes both names in order.
 */
package ca.cyletra.android.navigation

import ca.cyletra.android.navigation.GraphDescription.RemoteIcon
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GraphDescription_RemoteIconJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RemoteIcon>() {
  /**
   * Index 0 maps to light and index 1 to dark in the when block below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("light", "dark")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "light")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GraphDescription.RemoteIcon").append(')') }

  override fun fromJson(reader: JsonReader): RemoteIcon {
    var light: String? = null
    var dark: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> light = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("light", "light", reader)
        1 -> dark = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("dark", "dark", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are checked only after the whole object is read, so a missing field is reported
    // after endObject.
    return RemoteIcon(
      light = light ?: throw Util.missingProperty("light", "light", reader),
      dark = dark ?: throw Util.missingProperty("dark", "dark", reader)
    )
  }

  /**
   * Null is rejected; nullSafe() is needed for nullable output.
   */
  override fun toJson(writer: JsonWriter, value_: RemoteIcon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("light")
    stringAdapter.toJson(writer, value_.light)
    writer.name("dark")
    stringAdapter.toJson(writer, value_.dark)
    writer.endObject()
  }
}
