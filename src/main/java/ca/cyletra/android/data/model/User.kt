/*
 * Models a user record in which every property is optional and defaults to null, with ids and
 * experiment lists held in nested data classes; only consent can be reassigned.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class User(
    val id: Id? = null,
    val tier: String? = null,
    val experiment: Experiment? = null,
    var consent: String? = null
) {
    @JsonClass(generateAdapter = true)
    data class Id(
        val cbc: String? = null,
        val lr: String? = null,
        val cbcplus: String? = null
    )

    @JsonClass(generateAdapter = true)
    data class Experiment(
        val id: List<String>? = null,
        val variant: List<String>? = null,
    )
}
