/*
 * Adds gap pixels to the left of every side-scroller card after the first; the first card and a
 * view with no adapter position (-1) get none.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [gap] pixels between the cards of a side-scroller.
 */
class MarginItemDecoration(private val gap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = gap
    }
}
