package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

/**
 * The default interstitial. The ads SDK here has no interstitial format, so no ad is ever loaded
 * and nothing is shown.
 */
class DefaultInterstitialAd : InterstitialAd {
    override fun showLoadedAd(
        context: Context,
        interstitialAdBehavior: InterstitialAdBehavior,
        hasAdBeenClosed: MutableLiveData<Event<Unit>>,
        satisfyCondition: Boolean
    ): Boolean = false
}
