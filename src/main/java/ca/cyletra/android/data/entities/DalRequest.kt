package ca.cyletra.android.data.entities

import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Feature
import ca.cyletra.android.data.model.Player
import ca.cyletra.android.data.model.Referrer
import ca.cyletra.android.data.model.Session
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User
import com.squareup.moshi.JsonClass

/**
 * One analytics (DAL) event; ts is required and every section may be left out.
 */
@JsonClass(generateAdapter = true)
data class DalRequest(
    val ts: Long,
    val app: App? = null,
    val content: Content? = null,
    val device: Device? = null,
    val event: String? = null,
    val user: User? = null,
    val feature: Feature? = null,
    val referrer: Referrer? = null,
    val session: Session? = null,
    val player: Player? = null,
    val sponsor: Sponsor? = null
)
