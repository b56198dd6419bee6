package ca.cyletra.android.utils

import android.content.Context

/**
 * Builds helpers for callers outside Koin.
 */
object Injector {
    @JvmStatic
    fun provideSessionStoriesCounter(context: Context): StoriesInSessionReadCounter =
        StoriesInSessionReadCounter(CbcSharedPreferences.getInstance(context).legacyPrefs)
}
