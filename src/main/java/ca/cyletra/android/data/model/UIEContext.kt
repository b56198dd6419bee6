/*
 * Serialized context object whose single field defaults to a fixed namespace string.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UIEContext(
    val cbc: String = "http://vocab.data.cyletra.ca/"
)
