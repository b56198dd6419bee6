package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

/**
 * The olympics-theme interstitial, loaded ahead of showing. Loading keeps no ad, so
 * showLoadedAd shows nothing and answers false.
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
