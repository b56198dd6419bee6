/*
 * Moshi-serializable session record with optional identifier list and timestamp.
 */
package ca.cyletra.android.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
    val ids: List<String>? = null,
    val ts: Long? = null
)
