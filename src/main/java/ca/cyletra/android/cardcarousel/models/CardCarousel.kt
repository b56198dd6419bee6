/*
 * Immutable model of a card carousel that Moshi can read and write: a Data wrapper holding a label
 * and a list of Positions, each with four required strings.
 */
package ca.cyletra.android.cardcarousel.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardCarousel(val data: Data) {

    @JsonClass(generateAdapter = true)
    data class Data(
        val label: String,
        val positions: List<Positions>
    ) {

        @JsonClass(generateAdapter = true)
        data class Positions(
            val party: String,
            val detail_position: String,
            val detail_analysis: String,
            val partyCode: String
        )
    }

}
