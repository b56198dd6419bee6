/*
 * Converts a context-card border between JSON and RemoteAppConfig.ContextCard.Border, which has
 * exactly two properties: "color", read as a TextTheme, and "width", read as a Float. When
 * reading, the code walks the object's keys once, passes each known value to a child adapter taken
 * from the Moshi instance, and discards unknown keys. Both properties must be present and
 * non-null, or reading throws. When writing, both keys are always emitted, color before width.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.model.TextTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAppConfig_ContextCard_BorderJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.Border>() {
  /**
   * The order of these strings fixes the indexes used in fromJson: 0 is "color" and 1 is "width".
   * Reordering them without changing the when branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "width")

  private val textThemeAdapter: JsonAdapter<TextTheme> = moshi.adapter(TextTheme::class.java,
      emptySet(), "color")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "width")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard.Border").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Border {
    reader.beginObject()
    var color: TextTheme? = null
    var width: Float? = null
    // If a key appears twice in the input, it is read again and the later value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            color = textThemeAdapter.fromJson(reader)
            if (color == null) {
                throw Util.unexpectedNull("color", "color", reader)
            }
        }
        1 -> {
            width = floatAdapter.fromJson(reader)
            if (width == null) {
                throw Util.unexpectedNull("width", "width", reader)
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
    // Missing properties are detected only after endObject. For example, {"width": 2} is consumed
    // completely before the error for "color" is thrown.
    return RemoteAppConfig.ContextCard.Border(
        color = color ?: throw Util.missingProperty("color", "color", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard.Border?) {
    // A null value is rejected here rather than written as JSON null; callers must wrap this
    // adapter with nullSafe() to write nullable borders.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("color")
    textThemeAdapter.toJson(writer, value_.color)
    writer.name("width")
    floatAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
