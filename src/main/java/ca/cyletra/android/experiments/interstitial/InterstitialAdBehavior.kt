package ca.cyletra.android.experiments.interstitial

/**
 * How interstitial ads behave; experiments may supply their own.
 */
interface InterstitialAdBehavior
