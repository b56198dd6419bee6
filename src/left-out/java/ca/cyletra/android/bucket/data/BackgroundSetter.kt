package ca.cyletra.android.bucket.data

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.model.Background
import ca.cyletra.android.ui.ThemedContent

/**
 * Mutualized background setter for components that need to show
 * colors and images depending on the current theme
 *
 * @param themedContent as [ThemedContent] that needs a special treatment
 * depending if we are showing the Dark or Light theme
 */
class BackgroundSetter constructor(private val themedContent: ThemedContent) {

    /**
     * sets a [View] background color
     *
     * @param view first parameter, the view
     * @param background second parameter, the [Background] containing the
     * light and dark theme color
     * @param clearBackgroundImage third parameter, do we need to clear the
     * resources from a previous view (default: true)
     */
    fun setBackgroundColor(
        view: View,
        background: Background,
        clearBackgroundImage: Boolean = true
    ) {
        // Resource 0 removes any background drawable the view already had.
        if (clearBackgroundImage) view.setBackgroundResource(0)
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; only the
        // string for the current theme is parsed.
        view.setBackgroundColor(
            if (themedContent.isDarkTheme()) background.darkTheme.run { Color.parseColor(this) }
            else background.lightTheme.run { Color.parseColor(this) }
        )
    }

    /**
     * Sets an [ImageView] background image
     *
     * @param imageView first parameter, the imageView
     * @param background second parameter, the [Background] containing the
     * light and dark theme image
     * @param clearBackgroundColor third parameter, do we need to clear the
     * resources from a previous view (default: true)
     */
    fun setBackgroundImage(
        imageView: ImageView,
        background: Background,
        clearBackgroundColor: Boolean = true
    ) {
        if (clearBackgroundColor) imageView.setBackgroundColor(Color.TRANSPARENT)
        // The same Background fields hold image URIs here, not color strings as in
        // setBackgroundColor.
        val uri = if (themedContent.isDarkTheme())
            background.darkTheme
        else background.lightTheme

        // Glide cancels any earlier load into this view before starting this one.
        GlideApp.with(imageView).load(uri).into(imageView)
    }
}
