/*
 * Reads and writes ImageDetails as a JSON object whose one known member, aspects, is handed to the
 * Aspects adapter. Unknown members are skipped, and a missing or null aspects yields null.
 */
package ca.cyletra.aggregate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ImageDetails>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("aspects")

    private val nullableAspectsAdapter: JsonAdapter<Aspects?> =
        moshi.adapter<Aspects?>(
            Aspects::class.java,
            emptySet(),
            "aspects",
        )

    /**
     * 34 characters: 21 of prefix, 12 of class name, one parenthesis.
     */
    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(").append("ImageDetails").append(')')
        }

    override fun fromJson(reader: JsonReader): ImageDetails {
        var aspects: Aspects? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Skipping both name and value keeps the reader aligned.
                    reader.skipValue()
                }

                0 -> aspects = nullableAspectsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ImageDetails(
            aspects = aspects,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ImageDetails?,
    ) {
        // Null is rejected; wrap with nullSafe() to write it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null aspects output depends on the writer's serializeNulls setting.
        writer.name("aspects")
        nullableAspectsAdapter.toJson(writer, value.aspects)
        writer.endObject()
    }
}
