package ca.cyletra.android.ui

import android.widget.ImageView
import ca.cyletra.android.model.TextTheme
import ca.cyletra.android.utils.getColor

/**
 * Tints an image with the light or dark colour of a remote theme.
 */
class ImageTintSetter(private val themedContent: ThemedContent) {

    fun setTint(tint: TextTheme, imageView: ImageView) {
        imageView.setColorFilter(getColor(tint, themedContent))
    }
}
