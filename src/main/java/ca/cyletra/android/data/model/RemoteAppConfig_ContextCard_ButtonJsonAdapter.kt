/*
 * Converts a context-card button between JSON and RemoteAppConfig.ContextCard.Button, which has
 * eight properties. Only "text" is required and must be non-null. The other seven may be absent or
 * null, and in either case they stay null in the result. When reading, each key is matched by
 * index against the options table and its value goes to a child adapter that the constructor
 * obtains once from the Moshi instance. When writing, all eight keys are emitted in table order,
 * and unset optional fields are written as null.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RemoteAppConfig_ContextCard_ButtonJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.Button>() {
  /**
   * Indexes 0 to 7 in this list are the branch numbers used in fromJson, so inserting a key here
   * shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "chevron", "color",
      "backgroundColor", "weight", "size", "paddingInPixel", "alignment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  /**
   * This one nullable TextTheme adapter serves both "chevron" and "color", just as the nullable
   * Int adapter below serves both "size" and "paddingInPixel".
   */
  private val nullableTextThemeAdapter: JsonAdapter<TextTheme?> =
      moshi.adapter(TextTheme::class.java, emptySet(), "chevron")

  private val nullableBackgroundAdapter: JsonAdapter<Background?> =
      moshi.adapter(Background::class.java, emptySet(), "backgroundColor")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "weight")

  /**
   * Passing Int::class.javaObjectType asks for the boxed Integer type, so a JSON null comes back
   * as null instead of failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "size")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("RemoteAppConfig.ContextCard.Button").append(')') }

  public override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Button {
    reader.beginObject()
    var text: String? = null
    var chevron: TextTheme? = null
    var color: TextTheme? = null
    var backgroundColor: Background? = null
    var weight: String? = null
    var size: Int? = null
    var paddingInPixel: Int? = null
    var alignment: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Unlike the optional fields, an explicit "text": null throws here instead of leaving
            // text null.
            text = stringAdapter.fromJson(reader)
            if (text == null) {
                throw Util.unexpectedNull("text", "text", reader)
            }
        }
        1 -> {
            // Optional fields are assigned even when the JSON value is null, so a later null for a
            // repeated key overwrites an earlier non-null value.
            chevron = nullableTextThemeAdapter.fromJson(reader)
        }
        2 -> {
            color = nullableTextThemeAdapter.fromJson(reader)
        }
        3 -> {
            backgroundColor = nullableBackgroundAdapter.fromJson(reader)
        }
        4 -> {
            weight = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
            size = nullableIntAdapter.fromJson(reader)
        }
        6 -> {
            paddingInPixel = nullableIntAdapter.fromJson(reader)
        }
        7 -> {
            alignment = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RemoteAppConfig.ContextCard.Button(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        chevron = chevron,
        color = color,
        backgroundColor = backgroundColor,
        weight = weight,
        size = size,
        paddingInPixel = paddingInPixel,
        alignment = alignment
    )
  }

  public override fun toJson(writer: JsonWriter, value_: RemoteAppConfig.ContextCard.Button?) {
    // Nullable buttons can be written only through nullSafe(); a bare null is refused here.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.name("chevron")
    nullableTextThemeAdapter.toJson(writer, value_.chevron)
    writer.name("color")
    nullableTextThemeAdapter.toJson(writer, value_.color)
    writer.name("backgroundColor")
    nullableBackgroundAdapter.toJson(writer, value_.backgroundColor)
    writer.name("weight")
    nullableStringAdapter.toJson(writer, value_.weight)
    writer.name("size")
    nullableIntAdapter.toJson(writer, value_.size)
    writer.name("paddingInPixel")
    nullableIntAdapter.toJson(writer, value_.paddingInPixel)
    writer.name("alignment")
    nullableStringAdapter.toJson(writer, value_.alignment)
    writer.endObject()
  }
}
