/*
 * Reads and writes RemoteAppConfig.ContextCard.Text with Moshi, mapping six JSON keys to
 * constructor arguments. fromJson collects values into nullable locals while it scans the object.
 * It then requires text and passes the other five through as possibly null. toJson emits the same
 * six keys in table order.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.model.Background
import ca.cyletra.android.model.TextTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ContextCard_TextJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.Text>() {
    /**
     * The when branches in fromJson rely on these positions: text is 0 and alignment is 5.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "text",
            "color",
            "backgroundColor",
            "weight",
            "size",
            "alignment",
        )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    private val nullableTextThemeAdapter: JsonAdapter<TextTheme?> =
        moshi.adapter(
            TextTheme::class.java,
            emptySet(),
            "color",
        )

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
        moshi.adapter(
            Background::class.java,
            emptySet(),
            "backgroundColor",
        )

    /**
     * This adapter serves both weight and alignment, which stay plain strings here and are not
     * checked against any fixed set of values.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "weight")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "size")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAppConfig.ContextCard.Text)"

    /**
     * For {"text":"Hi","size":14,"extra":[1]}, the loop stores text and size and skips extra with
     * its whole array. It returns a Text whose color, backgroundColor, weight and alignment are
     * null.
     */
    override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Text {
        reader.beginObject()
        var text: String? = null
        var color: TextTheme? = null
        var backgroundColor: Background? = null
        var weight: String? = null
        var size: Int? = null
        var alignment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // text may never be an explicit null, and that case throws unexpectedNull here. An
                // absent text is caught only after endObject, by missingProperty.
                0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                1 -> color = nullableTextThemeAdapter.fromJson(reader)
                2 -> backgroundColor = nullableBackgroundAdapter.fromJson(reader)
                3 -> weight = nullableStringAdapter.fromJson(reader)
                4 -> size = nullableIntAdapter.fromJson(reader)
                5 -> alignment = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes nested objects and arrays too, so an unknown key of any
                    // shape leaves the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RemoteAppConfig.ContextCard.Text(
            text = text ?: throw Util.missingProperty("text", "text", reader),
            color = color,
            backgroundColor = backgroundColor,
            weight = weight,
            size = size,
            alignment = alignment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteAppConfig.ContextCard.Text?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the options order. A read-then-write round trip keeps the known fields
        // and drops any unknown keys that were skipped.
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("color")
        nullableTextThemeAdapter.toJson(writer, value_.color)
        writer.name("backgroundColor")
        nullableBackgroundAdapter.toJson(writer, value_.backgroundColor)
        writer.name("weight")
        nullableStringAdapter.toJson(writer, value_.weight)
        writer.name("size")
        nullableIntAdapter.toJson(writer, value_.size)
        writer.name("alignment")
        nullableStringAdapter.toJson(writer, value_.alignment)
        writer.endObject()
    }
}
