/*
 * Reads and writes a date window as a JSON object with the required string keys "start" and "end",
 * mapping it to RemoteAppConfig.ContextCard.DateWindow. The strings pass through unchanged:
 * nothing here parses them as dates or checks that start comes before end. Unknown keys are
 * skipped when reading, and both keys are always written, start first.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAppConfig_ContextCard_DateWindowJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.DateWindow>() {
  /**
   * In the when below, index 0 maps to "start" and index 1 to "end".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("start", "end")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "start")

  public override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard.DateWindow").append(')')
      }

  public override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.DateWindow {
    reader.beginObject()
    var start: String? = null
    var `end`: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            start = stringAdapter.fromJson(reader)
            if (start == null) {
                throw Util.unexpectedNull("start", "start", reader)
            }
        }
        1 -> {
            `end` = stringAdapter.fromJson(reader)
            if (`end` == null) {
                throw Util.unexpectedNull("end", "end", reader)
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
    // Both checks run after endObject, so an object without "end" is consumed completely before
    // the missing-property error, which names "end", is thrown.
    return RemoteAppConfig.ContextCard.DateWindow(
        start = start ?: throw Util.missingProperty("start", "start", reader),
        `end` = `end` ?: throw Util.missingProperty("end", "end", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard.DateWindow?) {
    // A null value is refused here; nullable date windows need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("start")
    stringAdapter.toJson(writer, value_.start)
    writer.name("end")
    stringAdapter.toJson(writer, value_.`end`)
    writer.endObject()
  }
}
