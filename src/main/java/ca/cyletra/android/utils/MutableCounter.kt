package ca.cyletra.android.utils

import android.content.SharedPreferences

/**
 * A count kept in preferences.
 */
abstract class MutableCounter(protected val sharedPreferences: SharedPreferences) {
    abstract val count: Long

    abstract fun updateCount(): Long
}
