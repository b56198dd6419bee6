/*
 * Describes the body of an analytics media event: two flags plus a nested block of app, content,
 * device, timestamp, user and optional sponsor data, serialised by the Moshi adapters for both
 * classes.
 */
package ca.cyletra.android.data.model.sas

import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SasRequest(
    val pageview: Boolean,
    val media: Boolean,
    val mediaprops: MediaProps
) {
    @JsonClass(generateAdapter = true)
    data class MediaProps(
        val app: App,
        val content: Content,
        val device: Device,
        val ts: Long,
        val user: User,
        val sponsor: Sponsor?
    )
}
