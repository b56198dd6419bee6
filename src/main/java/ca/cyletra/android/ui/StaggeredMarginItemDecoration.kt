/*
 * Gives every cell half the gap on each side, so neighbours sit one full gap apart; with edges
 * excluded, the halves facing the list's outer bounds are zeroed.
 */
package ca.cyletra.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Puts [gap] pixels between the cells of a staggered grid; with [includeEdges] the grid also
 * keeps half a gap from the list's edges.
 */
class StaggeredMarginItemDecoration(
    private val gap: Int,
    private val includeEdges: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer halving: a gap of 5 leaves 2 per side, so cells end up 4 pixels apart.
        val half = gap / 2
        outRect.set(half, half, half, half)
        if (!includeEdges) {
            val position = parent.getChildAdapterPosition(view)
            val lp = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
            // Full-span cells get -1, which clears both the left and the right side.
            val column = if (lp == null || lp.isFullSpan) -1 else lp.spanIndex
            if (column <= 0) outRect.left = 0
            if (column == -1 || column == spanCount - 1) outRect.right = 0
            if (position in 0 until spanCount) outRect.top = 0
            // With 2 spans and 5 items, positions 0 and 1 lose the top and 3 and 4 the bottom; a
            // position of -1 fails both checks.
            if (position >= 0 && position >= state.itemCount - spanCount) outRect.bottom = 0
        }
    }
}
