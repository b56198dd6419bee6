/*
 * Overrides smooth scrolling of a vertical staggered grid to use a LinearSmoothScroller with a
 * shorter time per pixel.
 */
package ca.cyletra.android.ui

import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A vertical staggered grid whose smooth scroll (e.g. scroll to top) runs faster than the
 * default one.
 */
class FastScrollingStaggeredGridLayoutManager(spanCount: Int) :
    StaggeredGridLayoutManager(spanCount, VERTICAL) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Time per pixel is MILLIS_PER_INCH / densityDpi: at 480 dpi that is 5 / 480 ≈ 0.0104
            // ms, so 4800 px take about 50 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLIS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLIS_PER_INCH = 5f
    }
}
