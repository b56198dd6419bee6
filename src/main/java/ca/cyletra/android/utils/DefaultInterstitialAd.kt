package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

/**
 * The default interstitial. It loads no ad, so showLoadedAd shows nothing and answers false.
 */
class DefaultInterstitialAd : InterstitialAd {
    override fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean = false
}
