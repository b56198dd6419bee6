/*
 * Moshi-serializable sponsor record holding only an optional name.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sponsor(
    val name: String? = null
)
