/*
 * Converts RemoteConfigBuckets.Component.TextTheme to and from a JSON object with two optional
 * string keys, lightTheme and darkTheme. Unknown keys are skipped. Missing or null keys become
 * null. Both keys are always written, in the same order.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class RemoteConfigBuckets_Component_TextThemeJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigBuckets.Component.TextTheme>() {
  private val options: JsonReader.Options = JsonReader.Options.of("lightTheme", "darkTheme")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "lightTheme")

  /**
   * 61 is the exact length: 21 prefix characters, 39 for the type name and 1 for ')'.
   */
  public override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("RemoteConfigBuckets.Component.TextTheme").append(')')
    }

  public override fun fromJson(reader: JsonReader): RemoteConfigBuckets.Component.TextTheme {
    var lightTheme: String? = null
    var darkTheme: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lightTheme = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          // If a key repeats, the later value replaces the earlier one.
          darkTheme = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are optional, so {} produces a theme with both values null.
    return RemoteConfigBuckets.Component.TextTheme(
        lightTheme = lightTheme,
        darkTheme = darkTheme
    )
  }

  /**
   * Throws on a null theme unless the adapter is wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value: RemoteConfigBuckets.Component.TextTheme?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lightTheme")
    nullableStringAdapter.toJson(writer, value.lightTheme)
    writer.name("darkTheme")
    nullableStringAdapter.toJson(writer, value.darkTheme)
    writer.endObject()
  }
}
