/*
 * Keeps times as longs in the wrapped preferences under the caller's key.
 */
package ca.cyletra.android.utils

class SharedPrefsTimeStore(private val prefs: CbcSharedPreferences) : TimeStore {
    override fun getLastKnownTime(key: String): Long {
        return prefs.getLong(key)
    }

    override fun putTime(key: String, time: Long) {
        prefs.putLong(key, time)
    }
}
