package ca.cyletra.android.lineup

import android.view.ViewGroup

/**
 * A full-screen message a lineup shows in place of its list.
 */
interface ErrorScreen {

    var isVisible: Boolean

    fun addTo(viewGroup: ViewGroup)
}
