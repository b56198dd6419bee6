/*
 * Converts a CardCarousel to and from a JSON object whose only recognised key is "data", passing
 * the nested value to the Data adapter that Moshi supplies at construction. Reading fails when
 * "data" is absent or null, and writing refuses a null CardCarousel.
 */
package ca.cyletra.android.cardcarousel.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardCarouselJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardCarousel>() {
    /**
     * selectName returns 0 for "data" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<CardCarousel.Data> =
        moshi.adapter<CardCarousel.Data>(CardCarousel.Data::class.java, emptySet(), "data")

    /**
     * The capacity of 34 is the text's exact length: 21 for the prefix, 12 for the name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("CardCarousel").append(')')
    }

    override fun fromJson(reader: JsonReader): CardCarousel {
        var data_: CardCarousel.Data? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "data" key overwrites the earlier value, and a JSON null throws at
                // once.
                0 -> data_ = dataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardCarousel(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardCarousel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
