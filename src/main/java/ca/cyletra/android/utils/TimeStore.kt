/*
 * Reads and writes a long time value per string key.
 */
package ca.cyletra.android.utils

interface TimeStore {
    fun getLastKnownTime(key: String): Long
    fun putTime(key: String, time: Long)
}
