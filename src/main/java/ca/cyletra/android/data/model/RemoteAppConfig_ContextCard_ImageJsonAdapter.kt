/*
 * Converts between JSON objects and RemoteAppConfig.ContextCard.Image values using Moshi. fromJson
 * reads the object's keys in any order and matches each against the options table. It hands each
 * value to the adapter for that property's type, and it builds the Image only after the closing
 * brace. accessibilityText is the one required property, and the other six may be absent or null.
 * toJson writes all seven keys back in table order, and both directions share the adapters built
 * once in the constructor.
 */
package ca.cyletra.android.data.model

import ca.cyletra.android.model.TextTheme
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RemoteAppConfig_ContextCard_ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteAppConfig.ContextCard.Image>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson depend
     * on those positions, so inserting a name shifts every later index.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "lightUrl",
            "darkUrl",
            "localImage",
            "tintColor",
            "leadingOffset",
            "trailingOffset",
            "accessibilityText",
        )

    /**
     * One String adapter serves lightUrl, darkUrl and localImage, because the requested type, not
     * the field name in the last argument, picks the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lightUrl")

    private val nullableTextThemeAdapter: JsonAdapter<TextTheme?> =
        moshi.adapter(
            TextTheme::class.java,
            emptySet(),
            "tintColor",
        )

    /**
     * javaObjectType asks for the boxed Integer, so a JSON null for either offset can come back as
     * a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "leadingOffset")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accessibilityText")

    override fun toString(): String = "GeneratedJsonAdapter(RemoteAppConfig.ContextCard.Image)"

    /**
     * The locals start null to mean "not seen yet". A repeated key overwrites the earlier value,
     * so the last one wins.
     */
    override fun fromJson(reader: JsonReader): RemoteAppConfig.ContextCard.Image {
        reader.beginObject()
        var lightUrl: String? = null
        var darkUrl: String? = null
        var localImage: String? = null
        var tintColor: TextTheme? = null
        var leadingOffset: Int? = null
        var trailingOffset: Int? = null
        var accessibilityText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lightUrl = nullableStringAdapter.fromJson(reader)

                1 -> darkUrl = nullableStringAdapter.fromJson(reader)

                2 -> localImage = nullableStringAdapter.fromJson(reader)

                3 -> tintColor = nullableTextThemeAdapter.fromJson(reader)

                4 -> leadingOffset = nullableIntAdapter.fromJson(reader)

                5 -> trailingOffset = nullableIntAdapter.fromJson(reader)

                // Unlike the optional fields, an explicit null here throws at once through
                // Util.unexpectedNull instead of being stored.
                6 ->
                    accessibilityText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessibilityText",
                            "accessibilityText",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required check runs after endObject. For example, {"lightUrl":"a"} consumes the
        // whole object and then fails with missingProperty for accessibilityText. An absent
        // optional field simply becomes null.
        return RemoteAppConfig.ContextCard.Image(
            lightUrl = lightUrl,
            darkUrl = darkUrl,
            localImage = localImage,
            tintColor = tintColor,
            leadingOffset = leadingOffset,
            trailingOffset = trailingOffset,
            accessibilityText = accessibilityText ?: throw Util.missingProperty("accessibilityText", "accessibilityText", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RemoteAppConfig.ContextCard.Image?,
    ) {
        // Null values must come through a nullSafe() wrapper, because this adapter itself refuses
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, nulls included, and the writer's serializeNulls setting decides
        // whether null pairs appear in the output.
        writer.beginObject()
        writer.name("lightUrl")
        nullableStringAdapter.toJson(writer, value_.lightUrl)
        writer.name("darkUrl")
        nullableStringAdapter.toJson(writer, value_.darkUrl)
        writer.name("localImage")
        nullableStringAdapter.toJson(writer, value_.localImage)
        writer.name("tintColor")
        nullableTextThemeAdapter.toJson(writer, value_.tintColor)
        writer.name("leadingOffset")
        nullableIntAdapter.toJson(writer, value_.leadingOffset)
        writer.name("trailingOffset")
        nullableIntAdapter.toJson(writer, value_.trailingOffset)
        writer.name("accessibilityText")
        stringAdapter.toJson(writer, value_.accessibilityText)
        writer.endObject()
    }
}
