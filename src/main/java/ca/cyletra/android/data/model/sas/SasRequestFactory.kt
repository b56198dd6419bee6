/*
 * Builds a SasRequest for one SasContent item, flagged as a media event and not a page view. Its
 * blocks come from a string resource, the Koin-supplied AppConfig, the SasContent fields and two
 * preference stores. User id and tier come from the encrypted preference when there is one, with
 * fallbacks to the plain preference user id and a default tier.
 */
package ca.cyletra.android.data.model.sas

import android.content.Context

import ca.cyletra.android.R
import ca.cyletra.android.data.model.App
import ca.cyletra.android.data.model.Content
import ca.cyletra.android.data.model.Device
import ca.cyletra.android.data.model.Sponsor
import ca.cyletra.android.data.model.User
import ca.cyletra.android.data.persistent.CbcEncryptedPreference
import ca.cyletra.android.data.persistent.CbcPreferenceManager
import ca.cyletra.android.model.SasContent
import ca.cyletra.core.AppConfig

import com.google.gson.Gson

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class SasRequestFactory(
    private val context: Context,
    private val cbcPreferenceManager: CbcPreferenceManager,
    private val cbcEncryptedPreference: CbcEncryptedPreference?
) : KoinComponent {

    /**
     * Resolved from Koin when the factory is constructed, so an AppConfig definition must be
     * registered before this class is created.
     */
    private val appConfig: AppConfig = get()

    fun fromSasContent(sasContent: SasContent): SasRequest {
        val app = App(
            context.getString(R.string.value_analytics_header),
            appConfig.versionName,
            section = "feed"
        )
        // Live content reports a duration of -1.0 whatever sasContent.duration holds. The match
        // ignores case, so "LIVE" also gives -1.0. Keywords arrive as a JSON string that Gson
        // parses into Content.Keywords.
        val content = Content(
            sasContent.contentArea, id = sasContent.sasId, title = sasContent.title,
            media = Content.Media(
                sasContent.audioVideo,
                sasContent.liveOnDemand,
                if ("live".equals(sasContent.liveOnDemand, true)) -1.0 else sasContent.duration,
                sasContent.type, sport = sasContent.sport, region = sasContent.region
            ),
            keywords = Gson().fromJson(sasContent.keywords, Content.Keywords::class.java)
        )
        val device = Device(
            Device.Id(
                cbcPreferenceManager.userId
            )
        )
        // ts is the wall-clock time in milliseconds at the moment this request is built.
        val props = SasRequest.MediaProps(
            app,
            content,
            device,
            System.currentTimeMillis(),
            User(
                getUserId(),
                getUserTier()
            ),
            sponsor = sasContent.brandedSponsorName?.let { Sponsor(it) }
        )
        return SasRequest(false, true, props)
    }

    /**
     * An empty encrypted id falls back to the preference user id, with cbcplus null. A non-empty
     * id goes in cbcplus, with the first id null. A null id, or no encrypted preference, leaves
     * both null.
     */
    private fun getUserId(): User.Id {
        val otherId = cbcEncryptedPreference?.cbcPlusId

        return User.Id(
            if (otherId?.isEmpty() == true) cbcPreferenceManager.userId else null,
            cbcplus = if (otherId?.isNotEmpty() == true) otherId else null
        )
    }

    /**
     * An encrypted preference with an empty tier maps to "free". A null tier, or no encrypted
     * preference, gives null, and any other tier passes through unchanged: "" gives "free" and
     * "premium" stays "premium".
     */
    private fun getUserTier(): String? =
        when (cbcEncryptedPreference != null && cbcEncryptedPreference.userTier?.isEmpty() == true) {
            true -> "free"
            else -> cbcEncryptedPreference?.userTier
        }
}
