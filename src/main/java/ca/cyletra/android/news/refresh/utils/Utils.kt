/*
 * Holds one shared integer constant for an action type.
 */
package ca.cyletra.android.news.refresh.utils

object Utils{
    const val ACTION_TYPE_LAUNCH_SETTINGS_MAIN = 1
}
