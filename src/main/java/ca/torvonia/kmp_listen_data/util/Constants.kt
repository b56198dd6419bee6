/*
 * Holds the library name that Logger puts before every debug message.
 */
package ca.torvonia.kmp_listen_data.util

object Constants {
    const val LIB_NAME = "kmp-listen-data"
}
