package ca.cyletra.android.ui

import android.content.Context

/**
 * The current screen size in dp, read from the configuration on each call.
 */
class MediaQuery(private val context: Context) {

    val widthDp: Int
        get() = context.resources.configuration.screenWidthDp

    val heightDp: Int
        get() = context.resources.configuration.screenHeightDp
}
