/*
 * Draws a rectangular outline as the view's background. The stroke color is resolved for the
 * current theme, and the stroke width is taken from the border in pixels.
 */
package ca.cyletra.android.ui

import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View

import ca.cyletra.android.data.model.RemoteAppConfig
import ca.cyletra.android.utils.getColor

class BorderShapeSetter(private val themedContent: ThemedContent) {

    fun setBorder(border: RemoteAppConfig.ContextCard.Border, view: View) {
        val conttentCardBackgroundShape = ShapeDrawable().apply {
            shape = RectShape()
            paint.run {
                color = getColor(border.color, themedContent)
                strokeWidth = border.width.toFloat()
                style = Paint.Style.STROKE
            }
        }
        // Assigning this replaces any existing background, including a color or image set earlier.
        view.background = conttentCardBackgroundShape
    }

}
