/*
 * Converts CardCarousel.Data to and from a JSON object with the keys "label" and "positions",
 * using a String adapter and a List-of-Positions adapter that are obtained once from Moshi.
 * fromJson accepts the two keys in any order and skips other keys. It builds Data only after the
 * object closes, so each field must be present and non-null. toJson always writes label before
 * positions.
 */
package ca.cyletra.android.cardcarousel.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class CardCarousel_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardCarousel.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "positions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "label")

    /**
     * Types.newParameterizedType describes List<Positions>, so Moshi can look up an adapter that
     * knows the element type rather than only a raw List.
     */
    private val listOfPositionsAdapter: JsonAdapter<List<CardCarousel.Data.Positions>> =
        moshi.adapter<List<CardCarousel.Data.Positions>>(Types.newParameterizedType(List::class.java,
        CardCarousel.Data.Positions::class.java), emptySet(), "positions")

    /**
     * 39 is 21 for the prefix, plus 17 for "CardCarousel.Data", plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CardCarousel.Data").append(')')
    }

    override fun fromJson(reader: JsonReader): CardCarousel.Data {
        var label: String? = null
        var positions: List<CardCarousel.Data.Positions>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "label" and 1 is "positions", following the order given to
                // Options.of. Reordering that list means renumbering these branches.
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)
                1 -> positions = listOfPositionsAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("positions", "positions", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardCarousel.Data(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            positions = positions ?: throw Util.missingProperty("positions", "positions", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardCarousel.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("positions")
        listOfPositionsAdapter.toJson(writer, value_.positions)
        writer.endObject()
    }
}
