/*
 * Creates Ad Manager banner views and loads them, first asking Amazon for a bid on fixed sizes and
 * falling back to a plain Google request when that bid fails. createAd fixes the size, the view
 * tag and the full ad unit path, and loadAd picks the route from the view's size. Both routes end
 * in loadAdInternal, which adds shared targeting, a consent-based privacy flag, the placement and
 * category exclusions before calling loadAd on the view.
 */
package ca.cyletra.android.ads

import android.content.Context
import ca.cyletra.android.R
import ca.cyletra.android.core.CbcApplication
import ca.cyletra.android.utils.AdFailToLoadException
import ca.cyletra.android.utils.TAG
import ca.cyletra.core.AppConfig
import ca.cyletra.logging.Logger
import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView

class DefaultAdProvider(private val logger: Logger, private val appConfig: AppConfig) : AdProvider {

    /**
     * Used as the log tag for Amazon load failures; createAd's tag parameter is separate and only
     * sets the view tag.
     */
    val tag: String = TAG

    override fun createAd(
        context: Context,
        adSize: AdSize,
        adUnit: String,
        adHierarchy: String?,
        tag: String?
    ): AdManagerAdView {
        val adView = AdManagerAdView(context).apply {
            setAdSizes(adSize)
            tag?.let {
                setTag(tag)
            }
        }

        // A non-empty hierarchy is appended as another path segment: unit "/1/app" with hierarchy
        // "news" gives "/1/app/news", while null or empty leaves the unit as is.
        val adHierarchyString = if (adHierarchy.isNullOrEmpty()) {
            ""
        } else {
            "/$adHierarchy"
        }
        logger.d("The Ad", "The Ad size is : $adSize")
        logger.d("The Ad", "The Ad unit is : $adUnit$adHierarchyString")
        adView.adUnitId = adUnit + adHierarchyString
        return adView
    }

    override fun loadAd(adView: AdManagerAdView, exclusion: String?, placement: String?) {
        // A view with no size set is left unloaded.
        val adSize = adView.adSize ?: return
        if (adSize.isFluid) {
            showGoogleAd(adView, exclusion, placement)
        } else {
            // Fixed sizes request one Amazon slot that matches the view's width and height.
            val amazonSlotUUID = CbcApplication.context.getString(R.string.amazon_slot_uuid)
            val adSizes = mutableListOf(
                DTBAdSize(
                    adSize.width,
                    adSize.height,
                    amazonSlotUUID
                )
            )

            val adLoader = DTBAdRequest().apply { setSizes(*adSizes.toTypedArray()) }
            adLoader.loadAd(object : DTBAdCallback {
                override fun onFailure(loadAdError: AdError) {
                    // The Google request is sent before logging, so the slot still fills when
                    // Amazon returns no bid.
                    showGoogleAd(adView, exclusion, placement)

                    val errorMessage: String = loadAdError.message
                    val errorCode: AdError.ErrorCode = loadAdError.code
                    val log =
                        "Amazon ad failed to load.  Error message: $errorMessage" +
                            "Error code: $errorCode" + "Amazon slot UUID: $amazonSlotUUID"
                    logger.e(tag, log, Throwable(log, AdFailToLoadException()))
                }

                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    showAmazonAd(adView, dtbAdResponse, exclusion, placement)
                }
            })
        }
    }

    private fun showAmazonAd(
        adView: AdManagerAdView,
        dtbAdResponse: DTBAdResponse,
        exclusion: String?,
        placement: String?
    ) {
        // The builder comes pre-filled from the Amazon response, and the shared targeting is added
        // to it afterwards.
        val builder = DTBAdUtil.createAdManagerAdRequestBuilder(dtbAdResponse)

        loadAdInternal(adView, builder, exclusion, placement)
    }

    private fun showGoogleAd(adView: AdManagerAdView, exclusion: String?, placement: String?) {
        val adRequest = AdManagerAdRequest.Builder()

        loadAdInternal(adView, adRequest, exclusion, placement)
    }

    private fun loadAdInternal(
        adView: AdManagerAdView,
        adRequest: AdManagerAdRequest.Builder,
        exclusion: String?,
        placement: String?
    ) {
        adRequest.apply {
            addCustomTargeting("env", "app")
            addCustomTargeting("bu", "feed")
            addCustomTargeting("plat", "native")
            addCustomTargeting("client", "android-app")
            // PPT=1 is added only while the consent delegate reports publisher privacy treatment
            // as active.
            if (CbcApplication.cmpDelegate.isPublisherPrivacyTreatmentActive()) {
                logger.d(
                    "The Ad",
                    "The user has rejected personalization, so adding ppt with value 1 to the add url"
                )
                addCustomTargeting("PPT", "1")
            } else {
                logger.d(
                    "The Ad",
                    "The user has accepted personalization, so not adding ppt in the ad url"
                )
            }
            if (placement != null) {
                addCustomTargeting("plc", placement)
            }

            if (!exclusion.isNullOrBlank()) {
                // Exclusions are comma-separated and not trimmed, so "a, b" adds "a" and " b".
                exclusion.split(",").forEach { addCategoryExclusion(it) }
            }
        }

        // Debug and QA builds set the listed test device IDs on the global MobileAds configuration
        // before each load.
        if (appConfig.isDebug || appConfig.isQa) {
            val testDeviceIds = listOf(
                "F07C104F3743A6ECF034389D6969429B",
                "8B2CC74F064590A0AD64935E1BCDA889"
            )
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
            MobileAds.setRequestConfiguration(configuration.build())
        }

        adView.loadAd(adRequest.build())
    }
}
