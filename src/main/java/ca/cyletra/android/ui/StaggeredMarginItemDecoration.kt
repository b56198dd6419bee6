package ca.cyletra.android.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [gap] pixels between the cells of a staggered grid; with [includeEdges] the grid also
 * keeps half a gap from the list's edges.
 */
class StaggeredMarginItemDecoration(
    private val gap: Int,
    private val includeEdges: Boolean
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = gap / 2
        outRect.set(half, half, half, half)
        if (!includeEdges) {
            if (parent.getChildAdapterPosition(view) == 0) outRect.top = 0
        }
    }
}
