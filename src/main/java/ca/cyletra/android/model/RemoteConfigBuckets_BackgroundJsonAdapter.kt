/*
 * Converts between JSON objects and RemoteConfigBuckets.Background with Moshi. Seven known keys
 * are matched through a name table. type goes through a non-null string adapter, five other
 * strings share one nullable string adapter, and cornerRadius uses a nullable Int adapter.
 * fromJson accepts keys in any order, skips unknown ones and requires only type, while toJson
 * writes all seven keys in a fixed order.
 */
package ca.cyletra.android.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RemoteConfigBuckets_BackgroundJsonAdapter(moshi: Moshi) :
    JsonAdapter<RemoteConfigBuckets.Background>() {
    /**
     * Each name's index is what selectName returns, matching branches 0 to 6 in fromJson, so
     * reordering here without reordering there would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "lightTheme",
        "darkTheme",
        "localImage",
        "chevronImageTint",
        "scaleType",
        "cornerRadius"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Shared by lightTheme, darkTheme, localImage, chevronImageTint and scaleType.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lightTheme")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "cornerRadius")

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("RemoteConfigBuckets.Background").append(')')
    }

    /**
     * Example: {"type":"image","cornerRadius":8,"x":1} gives indices 0, 6 and -1, so x is skipped
     * and the result has type image, cornerRadius 8 and every other field null.
     */
    override fun fromJson(reader: JsonReader): RemoteConfigBuckets.Background {
        var type: String? = null
        var lightTheme: String? = null
        var darkTheme: String? = null
        var localImage: String? = null
        var chevronImageTint: String? = null
        var scaleType: String? = null
        var cornerRadius: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A type given as JSON null fails here, while a type left out fails later when the
                // result is built.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                1 -> lightTheme = nullableStringAdapter.fromJson(reader)
                2 -> darkTheme = nullableStringAdapter.fromJson(reader)
                3 -> localImage = nullableStringAdapter.fromJson(reader)
                4 -> chevronImageTint = nullableStringAdapter.fromJson(reader)
                5 -> scaleType = nullableStringAdapter.fromJson(reader)
                6 -> cornerRadius = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A repeated key keeps its last value, because each branch reassigns its local without
        // checking for an earlier one.
        reader.endObject()
        return RemoteConfigBuckets.Background(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            lightTheme = lightTheme,
            darkTheme = darkTheme,
            localImage = localImage,
            chevronImageTint = chevronImageTint,
            scaleType = scaleType,
            cornerRadius = cornerRadius
        )
    }

    /**
     * Rejects a null value; for any object, all seven names are written, with null-valued fields
     * passed to the nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: RemoteConfigBuckets.Background?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("lightTheme")
        nullableStringAdapter.toJson(writer, value.lightTheme)
        writer.name("darkTheme")
        nullableStringAdapter.toJson(writer, value.darkTheme)
        writer.name("localImage")
        nullableStringAdapter.toJson(writer, value.localImage)
        writer.name("chevronImageTint")
        nullableStringAdapter.toJson(writer, value.chevronImageTint)
        writer.name("scaleType")
        nullableStringAdapter.toJson(writer, value.scaleType)
        writer.name("cornerRadius")
        nullableIntAdapter.toJson(writer, value.cornerRadius)
        writer.endObject()
    }
}
