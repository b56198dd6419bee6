package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

/**
 * The olympics-theme interstitial, loaded ahead of showing. The ads SDK here has no interstitial
 * format, so loading keeps no ad and nothing is shown.
 */
class OlympicsInterstitialAd : InterstitialAd {
    fun loadAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        enabled: Boolean
    ) = Unit

    override fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean = false
}
