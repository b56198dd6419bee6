/*
 * Converts a context-card color, a dark-theme and light-theme pair of required strings, to and
 * from JSON. fromJson loops over the object's keys, sends "darkTheme" and "lightTheme" through a
 * single String adapter, and skips any other key. It builds RemoteAppConfig.ContextCard.Color only
 * after the closing brace, and an absent or null value throws. toJson writes darkTheme and then
 * lightTheme.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAppConfig_ContextCard_ColorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.Color>() {
  private val options: JsonReader.Options = JsonReader.Options.of("darkTheme", "lightTheme")

  /**
   * A single String adapter is reused for both fields because they share a type.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "darkTheme")

  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard.Color").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Color {
    reader.beginObject()
    var darkTheme: String? = null
    var lightTheme: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            darkTheme = stringAdapter.fromJson(reader)
            // For example, {"darkTheme": null} fails here with an unexpected-null error. By
            // contrast, {"lightTheme": "x"} gets through the loop and fails later at the
            // missing-property check for darkTheme.
            if (darkTheme == null) {
                throw Util.unexpectedNull("darkTheme", "darkTheme", reader)
            }
        }
        1 -> {
            lightTheme = stringAdapter.fromJson(reader)
            if (lightTheme == null) {
                throw Util.unexpectedNull("lightTheme", "lightTheme", reader)
            }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteAppConfig.ContextCard.Color(
        darkTheme = darkTheme ?: throw Util.missingProperty("darkTheme", "darkTheme", reader),
        lightTheme = lightTheme ?: throw Util.missingProperty("lightTheme", "lightTheme", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard.Color?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("darkTheme")
    stringAdapter.toJson(writer, value_.darkTheme)
    writer.name("lightTheme")
    stringAdapter.toJson(writer, value_.lightTheme)
    writer.endObject()
  }
}
