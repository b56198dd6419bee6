package ca.cyletra.android.utils

import android.content.Context
import androidx.lifecycle.LiveData
import ca.cyletra.core.Event

/**
 * Shows the app's interstitial ads; hasAdBeenClosed fires when one is dismissed.
 */
interface AdManager {
    val hasAdBeenClosed: LiveData<Event<Unit>>

    fun showDefaultInterstitialAd(context: Context, enabled: Boolean): Boolean

    fun loadOlympicsInterstitialAd(context: Context, enabled: Boolean)

    fun showOlympicsInterstitialAd(context: Context, enabled: Boolean): Boolean
}
