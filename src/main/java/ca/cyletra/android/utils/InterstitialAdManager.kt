package ca.cyletra.android.utils

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.cyletra.android.experiments.interstitial.DefaultInterstitialAdBehavior
import ca.cyletra.android.experiments.interstitial.InterstitialAdBehavior
import ca.cyletra.core.Event

import kotlin.jvm.JvmStatic

/**
 * @exclude
 */
class InterstitialAdManager(
    private val interstitialAdBehavior: InterstitialAdBehavior
) : AdManager {
    /**
     * Both ad handlers are created with each manager, whichever is used.
     */
    private val olympicsInterstitialAdManager = OlympicsInterstitialAd()
    private val defaultInterstitialAdManager = DefaultInterstitialAd()

    /**
     * Both ad types report closing through this one LiveData, so observers cannot tell which ad
     * closed.
     */
    private val mutableHasAdBeenClosed = MutableLiveData<Event<Unit>>()
    override val hasAdBeenClosed: LiveData<Event<Unit>>
        get() = mutableHasAdBeenClosed

    override fun showDefaultInterstitialAd(
        context: Context,
        enabled: Boolean
    ) = defaultInterstitialAdManager.showLoadedAd(
        context,
        interstitialAdBehavior,
        mutableHasAdBeenClosed,
        enabled
    )

    override fun loadOlympicsInterstitialAd(
        context: Context,
        enabled: Boolean
    ) {
        olympicsInterstitialAdManager.loadAd(
            context,
            interstitialAdBehavior,
            mutableHasAdBeenClosed,
            enabled
        )
    }

    override fun showOlympicsInterstitialAd(
        context: Context,
        enabled: Boolean
    ) = olympicsInterstitialAdManager.showLoadedAd(
        context,
        interstitialAdBehavior,
        mutableHasAdBeenClosed,
        enabled
    )

    companion object {
        private const val TAG = "InterstitialAdManager"
        // Stays unset until an initialize overload runs; getInstance throws before that.
        private lateinit var interstitialAdManager: InterstitialAdManager


        /**
         * Set a specific InterstitialAdBehavior for the InterstitialAdManager.
         * Creates the instance only if the manager is not initialized yet;
         * an existing instance is kept.
         * @param interstitialAdBehavior must not be null
         */
        fun initialize(interstitialAdBehavior: InterstitialAdBehavior) {
            // The check and assignment are not synchronized, so the first call to reach here
            // decides the behavior.
            if (!this::interstitialAdManager.isInitialized) {
                interstitialAdManager = InterstitialAdManager(interstitialAdBehavior)
            }
        }

        @JvmStatic
        /**
         * Call this method to use the InterstitialAdManager
         * with its default InterstitialAdBehavior configuration.
         * Creates the instance only if the manager is not initialized yet.
         */
        fun initialize(){
            if (!this::interstitialAdManager.isInitialized) {
                interstitialAdManager = InterstitialAdManager(DefaultInterstitialAdBehavior())
            }
        }

        @JvmStatic
        /**
         * Retrieve the singleton instance of InterstitialAdManager.
         * If the manager has not been initialized an IllegalStateException is thrown.
         * @return instance of InterstitialAdManager
         */
        fun getInstance(): InterstitialAdManager =
            if (this::interstitialAdManager.isInitialized) {
                interstitialAdManager
            } else {
                LogUtils.LOGI(
                    TAG,
                    "No InterstitialAdManager instance was found, did you forget to initialize it?"
                )
                // The message is logged first, so it shows in the logs even when the exception is
                // caught.
                throw IllegalStateException("InterstitialAdManager not initialized")
            }
    }
}
