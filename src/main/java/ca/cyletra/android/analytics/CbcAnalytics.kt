/*
 * Keeps one lazily built analytics object per process.
 */
package ca.cyletra.android.analytics

import android.content.Context

/**
 * The app-wide analytics entry, one per process.
 */
class CbcAnalytics private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: CbcAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): CbcAnalytics =
            instance ?: synchronized(this) {
                // Rechecked under the lock so racing callers build only one; the application
                // context outlives any activity.
                instance ?: CbcAnalytics(context.applicationContext).also { instance = it }
            }
    }
}
