/*
 * Shows an offline error view inside a given container, starting hidden, with a button that opens
 * saved articles through the hosting context's navigation handler. addTo must run first, because
 * isVisible reads and writes the view that addTo inflates.
 */
package ca.cyletra.android.lineup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ca.cyletra.android.R
import ca.cyletra.android.navigation.NavDetailsHandler
import ca.cyletra.android.saved.navigation.SavedNavDetails
import ca.cyletra.android.utils.visibleOrGone

class OfflineArticlesErrorScreen : ErrorScreen {

    companion object {
        const val NAME = "offline_articles_error_screen"
    }

    private lateinit var view: View

    override var isVisible: Boolean
        get() = view.visibility == View.VISIBLE
        set(value) {
            view.visibleOrGone(value)
        }

    override fun addTo(viewGroup: ViewGroup) {
        // The cast throws if the container's context does not implement NavDetailsHandler.
        val handler = viewGroup.context as NavDetailsHandler
        val inflator = LayoutInflater.from(viewGroup.context)
        view = inflator.inflate(R.layout.view_no_connection, viewGroup, false)
        viewGroup.addView(view)

        view.findViewById<Button>(R.id.btnOffline).setOnClickListener {
            handler.handleNavDetails(SavedNavDetails)
        }

        isVisible = false
    }
}
