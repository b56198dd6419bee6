package ca.cyletra.android.experiments.interstitial

/**
 * The behaviour used when no experiment sets one.
 */
class DefaultInterstitialAdBehavior : InterstitialAdBehavior
