package ca.cyletra.android.news.refresh.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Makes the background of the overlay screens from a snapshot of the screen behind them. The
 * snapshot is drawn at a small fraction of the view's size, which both blurs it once the window
 * stretches it back and keeps it small enough to travel as an Intent extra.
 */
object BlurBackground {

    private const val SCALE = 0.1f

    @JvmStatic
    fun blur(view: View): Bitmap {
        // A view not laid out yet has no size; one pixel keeps createBitmap from throwing.
        val width = (view.width * SCALE).toInt().coerceAtLeast(1)
        val height = (view.height * SCALE).toInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(SCALE, SCALE)
        view.draw(canvas)
        return bitmap
    }
}
