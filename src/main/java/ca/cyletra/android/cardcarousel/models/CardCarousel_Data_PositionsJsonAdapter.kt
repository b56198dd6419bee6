/*
 * Converts CardCarousel.Data.Positions to and from a JSON object with four string keys, reusing
 * one String adapter for every field. fromJson reads the keys in any order into nullable locals
 * and skips unknown keys. Only after endObject does it check that all four were set, throwing on
 * the first missing one in declaration order. toJson writes the keys in that same order.
 */
package ca.cyletra.android.cardcarousel.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CardCarousel_Data_PositionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardCarousel.Data.Positions>() {
    /**
     * Indices 0 to 3 follow this list and are the values the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("party", "detail_position",
        "detail_analysis", "partyCode")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "party")

    /**
     * 49 is 21 for the prefix, 27 for "CardCarousel.Data.Positions" and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("CardCarousel.Data.Positions").append(')')
    }

    override fun fromJson(reader: JsonReader): CardCarousel.Data.Positions {
        var party: String? = null
        // The locals use camelCase while the JSON keys and constructor parameters keep
        // underscores, and error messages report the JSON name.
        var detailPosition: String? = null
        var detailAnalysis: String? = null
        var partyCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> party = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("party",
                    "party", reader)
                // A JSON null for any field throws immediately rather than waiting for the
                // missing-property check.
                1 -> detailPosition = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("detail_position", "detail_position", reader)
                2 -> detailAnalysis = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("detail_analysis", "detail_analysis", reader)
                3 -> partyCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partyCode",
                    "partyCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also consumes nested objects or arrays under an unknown key, which
                    // keeps the reader aligned for the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CardCarousel.Data.Positions(
            party = party ?: throw Util.missingProperty("party", "party", reader),
            detail_position = detailPosition ?: throw Util.missingProperty("detail_position",
                "detail_position", reader),
            detail_analysis = detailAnalysis ?: throw Util.missingProperty("detail_analysis",
                "detail_analysis", reader),
            partyCode = partyCode ?: throw Util.missingProperty("partyCode", "partyCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CardCarousel.Data.Positions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("party")
        stringAdapter.toJson(writer, value_.party)
        writer.name("detail_position")
        stringAdapter.toJson(writer, value_.detail_position)
        writer.name("detail_analysis")
        stringAdapter.toJson(writer, value_.detail_analysis)
        writer.name("partyCode")
        stringAdapter.toJson(writer, value_.partyCode)
        writer.endObject()
    }
}
