/*
 * Picks a fixed ad size in pixels from the device class and orientation. Tablets use the 768 by
 * 1024 pair, phones use the 320 by 480 pair, and landscape swaps width and height. Each read of
 * width or height recomputes from the current configuration, so the values follow rotation without
 * a new instance.
 */
package ca.cyletra.android.ui

import android.content.Context
import android.content.res.Configuration

class AmazonVideoAdsMediaQuery(
    private val context: Context
) {

    private val amazonAdWidthPx = 320
    private val amazonAdHeightPx = 480
    private val amazonTabletAdWidthPx = 768
    private val amazonTabletAdHeightPx = 1024

    val width: Int
        get() {
            return amazonAdWidth()
        }

    val height: Int
        get() {
            return amazonAdHeight()
        }

    @SuppressWarnings("ComplexCondition")
    private fun amazonAdHeight(): Int {
        // Worked case: a phone in landscape gets height 320 here and width 480 from amazonAdWidth.
        // The two methods must keep their branches mirrored so that the pair stays consistent.
        return if (context.isTablet()) {
            if (isPortrait()) {
                amazonTabletAdHeightPx
                // Expected value is Tablet => landscape
            } else {
                amazonTabletAdWidthPx
            }
        } else {
            if (isPortrait()) {
                amazonAdHeightPx
                // Expected value is Phone => landscape
            } else {
                amazonAdWidthPx
            }
        }
    }

    @SuppressWarnings("ComplexCondition")
    private fun amazonAdWidth(): Int {
        return if (context.isTablet()) {
            if (isPortrait()) {
                amazonTabletAdWidthPx
                // Expected value is Tablet => landscape
            } else {
                amazonTabletAdHeightPx
            }
        } else {
            if (isPortrait()) {
                amazonAdWidthPx
                // Expected value is Phone => landscape
            } else {
                amazonAdHeightPx
            }
        }
    }

    private fun isPortrait(): Boolean {
        return context.resources.configuration.orientation ==
            Configuration.ORIENTATION_PORTRAIT
    }
}
