/*
 * Wraps an activity's Toolbar and the header views around it: on construction it installs the
 * toolbar as the support action bar, and afterwards it switches the visibility of the title text,
 * title image and background image as pages change. The isOlympicsEnabled flag is fixed at
 * construction. It decides whether the background image is shown or resized, and whether the title
 * image appears next to a text title. Callers get an instance through Factory, call setTitle for
 * each page, and call the action-mode hooks in matched pairs.
 */
package ca.cyletra.android.main.delegates

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import ca.cyletra.android.R
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible
import ca.cyletra.android.utils.visibleOrGone

/**
 * Delegate class to handle [Toolbar] operations.
 */
class ToolbarDelegate(
    private val activity: AppCompatActivity,
    private val toolbar: Toolbar,
    private val titleText: TextView,
    private val titleImage: ImageView,
    private val bgImage: View,
    private val isOlympicsEnabled: Boolean,
) {
    init {
        // supportActionBar on the next line refers to this toolbar only after this call, so the
        // order matters.
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        bgImage.visibleOrGone(isOlympicsEnabled)
    }

    fun setTitle(bundle: Bundle?) {
        // A null bundle, a missing key and a blank string all go to the else branch; for example,
        // a null bundle shows only the title image.
        val title = bundle?.getString("PAGE_TITLE")
        if (!title.isNullOrBlank()) {
            titleText.text = title
            titleText.visible()
            titleImage.visibleOrGone(isOlympicsEnabled)
        } else {
            titleText.gone()
            titleImage.visible()
        }
    }

    fun setBgImageTopMargin(setTopMargin: Boolean) {
        if (isOlympicsEnabled) {
            // post queues the margin change on the view's message queue instead of applying it
            // immediately; if the params are not MarginLayoutParams, the cast throws
            // ClassCastException.
            bgImage.post {
                val params = (bgImage.layoutParams as ViewGroup.MarginLayoutParams)
                params.topMargin =
                    if (setTopMargin) {
                        activity.resources.getDimensionPixelSize(R.dimen.tab_layout_height)
                    } else {
                        0
                    }
                // Assigning the params back makes the view request a new layout that uses the
                // changed margin.
                bgImage.layoutParams = params
            }
        }
    }

    fun onActionModeStarted() {
        // While action mode is active, accessibility services skip the toolbar and all of its
        // children; onActionModeFinished restores it.
        toolbar.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
    }

    fun onActionModeFinished() {
        toolbar.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun setUpWithNavController(
        navController: NavController,
        appBarConfiguration: AppBarConfiguration,
    ) {
        // The title that navigation sets for each destination stays hidden because init turned off
        // title display.
        activity.setupActionBarWithNavController(navController, appBarConfiguration)
    }

    fun hide() = toolbar.gone()

    fun show() = toolbar.visible()

    /**
     * Factory class producing [ToolbarDelegate] instances.
     */
    class Factory {
        fun create(
            activity: AppCompatActivity,
            toolbar: Toolbar,
            title: TextView,
            image: ImageView,
            bgImage: View,
            isOlympicsEnabled: Boolean,
        ): ToolbarDelegate {
            // The title and image arguments become titleText and titleImage.
            return ToolbarDelegate(activity, toolbar, title, image, bgImage, isOlympicsEnabled)
        }
    }
}
