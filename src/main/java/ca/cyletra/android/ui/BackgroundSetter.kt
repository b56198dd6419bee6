/*
 * Applies theme-dependent backgrounds: colors and rounded colored drawables go straight onto
 * views, and images go into ImageViews through Glide. Every color and URL choice goes through
 * ThemedContent, so the dark or light variant follows the theme at call time. Both image paths
 * share setImage, where a bundled local drawable, when present, wins over the remote URL.
 */
package ca.cyletra.android.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ImageView.ScaleType.CENTER
import android.widget.ImageView.ScaleType.CENTER_CROP
import android.widget.ImageView.ScaleType.CENTER_INSIDE
import android.widget.ImageView.ScaleType.FIT_CENTER
import android.widget.ImageView.ScaleType.FIT_END
import android.widget.ImageView.ScaleType.FIT_START
import android.widget.ImageView.ScaleType.FIT_XY

import ca.cyletra.android.core.GlideApp
import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.main.getDrawableResource
import ca.cyletra.android.model.Background
import ca.cyletra.android.utils.getColor

import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Sets the background color of a view
 * Color logic is based on current theme: dark vs light
 */
class BackgroundSetter(private val themedContent: ThemedContent) {

    /**
     * Set the background of a view to a specific color, and remove the
     * background image if requested
     */
    fun setBackgroundColor(
        view: View,
        background: Background,
        clearBackgroundImage: Boolean = true
    ) {
        // Resource id 0 removes the current background drawable before the color is applied.
        if (clearBackgroundImage) {
            view.setBackgroundResource(0)
        }

        view.setBackgroundColor(
            getColor(background, themedContent)
        )
    }

    /**
     * Set the background of a view to a specific color, with a corner radius, and remove
     * the background image if requested
     */
    fun setBackgroundColorWithCornerRadius(
        view: View,
        background: Background,
        clearBackgroundImage: Boolean = true,
        cornerRadius: Float
    ) {
        if (clearBackgroundImage) {
            view.setBackgroundResource(0)
        }

        view.background = getDrawableWithBackgroundRadius(background, cornerRadius)
    }

    private fun getDrawableWithBackgroundRadius(
        background: Background,
        cornerRadiusInPixel: Float
    ): Drawable {
        // cornerRadius is in pixels, so callers working in dp must convert first.
        return GradientDrawable().apply {
            cornerRadius = cornerRadiusInPixel
            setColor(getColor(background, themedContent))
        }
    }

    fun setBackgroundImage(
        imageView: ImageView,
        image: RemoteAppConfig.ContextCard.Image
    ) {
        val localImage =
            image.localImage
        // Only a local image forces the view visible; a URL-only image leaves visibility as it
        // was.
        val localImageDrawableRes = localImage?.let {
            imageView.visibility = View.VISIBLE
            getDrawableResource(
                imageView.context,
                it
            )
        }

        val background = if (themedContent.isDarkTheme()) {
            image.darkUrl
        } else {
            image.lightUrl
        }

        setImage(localImageDrawableRes, background, imageView)
    }

    /**
     * Given a Background object, set it to the provided ImageView
     */
    fun setBackgroundImage(
        imageView: ImageView,
        background: Background,
        clearBackgroundColor: Boolean = true
    ) {
        if (clearBackgroundColor) {
            // Color 0 is fully transparent, so a previous solid color stops showing behind the
            // image.
            imageView.setBackgroundColor(0)
        }

        val localImage =
            background.localImage
        val localImageDrawableRes = localImage?.let {
            imageView.visibility = View.VISIBLE
            getDrawableResource(
                imageView.context,
                it
            )
        }

        val backgroundUrl = if (themedContent.isDarkTheme()) {
            background.darkTheme
        } else {
            background.lightTheme
        }
        val scaleType = background.scaleType

        // With no scale type in the data, the view keeps its current one. Unrecognised strings
        // fall back to CENTER in getScaleType.
        if (scaleType != null) {
            imageView.scaleType = getScaleType(scaleType)
        }

        setImage(localImageDrawableRes, backgroundUrl, imageView)
    }

    private fun setImage(localImageDrawableRes: Int?, url: String?, imageView: ImageView) {
        // Local drawables load with disk caching turned off, while URLs use the request's default
        // caching. Example: in dark theme, a background with both a localImage and a darkTheme URL
        // loads only the local drawable.
        if (localImageDrawableRes != null) {
            GlideApp.with(imageView)
                .load(localImageDrawableRes)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView)
        } else {
            GlideApp.with(imageView)
                .load(url)
                .into(imageView)
        }
    }

    /**
     * Matches ImageView scale type attribute names case-sensitively, so "matrix" or "CenterCrop"
     * both yield CENTER.
     */
    private fun getScaleType(scaleType: String) = when (scaleType) {
        "center" -> CENTER
        "fitEnd" -> FIT_END
        "fitStart" -> FIT_START
        "centerInside" -> CENTER_INSIDE
        "fitXY" -> FIT_XY
        "fitCenter" -> FIT_CENTER
        "centerCrop" -> CENTER_CROP
        else -> CENTER
    }
}
