/*
 * Gives the current wall-clock time in epoch milliseconds, used as getCurrentLiveShow's default.
 */
package ca.torvonia.kmp_listen_data.util

fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
