/*
 * Contract for showing a loaded interstitial ad, with a default ad request that always carries the
 * custom targeting pair env=app.
 */
package ca.cyletra.android.utils

import android.content.Context

import androidx.lifecycle.MutableLiveData

import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * @exclude
 */
interface InterstitialAd {
    fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean
    fun createAdRequest(): AdManagerAdRequest = AdManagerAdRequest.Builder().addCustomTargeting("env", "app").build()
}
