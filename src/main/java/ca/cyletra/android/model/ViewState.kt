/*
 * Moshi-serialized view status with an optional ResponseState plus message, image and description
 * strings, each defaulting to null.
 */
package ca.cyletra.android.model

import ca.cyletra.android.data.repository.ResponseState
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ViewState(
		val state: ResponseState? = null,
		val message: String? = null,
		val image: String? = null,
		val description: String? = null
)
