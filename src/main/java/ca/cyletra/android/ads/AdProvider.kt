package ca.cyletra.android.ads

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

/**
 * Creates ad views for lineups and loads them with the app's targeting.
 */
interface AdProvider {
    fun createAd(
        context: Context,
        adSize: AdSize,
        adUnit: String,
        adHierarchy: String?,
        tag: String?
    ): AdManagerAdView

    fun loadAd(adView: AdManagerAdView, exclusion: String?, placement: String?)
}
