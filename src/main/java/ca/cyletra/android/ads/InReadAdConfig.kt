/*
 * Settings for in-read ads: an on switch and three paragraph counts, which default to off and
 * zero.
 */
package ca.cyletra.android.ads

data class InReadAdConfig(
    val isAdsEnabled: Boolean = false,
    val leadingParagraphs: Int = 0,
    val paragraphsBetweenAds: Int = 0,
    val trailingParagraphs: Int = 0
)
