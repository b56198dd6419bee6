/*
 * Reports forward movement in an AbsListView only when scrolling comes to rest. onScroll keeps the
 * latest first visible position, and onScrollStateChanged compares it with the position from the
 * previous rest.
 */
package ca.cyletra.android.analytics

import android.widget.AbsListView

class ForwardScrollListener(private val callback: Callback) : AbsListView.OnScrollListener {

    interface Callback {
        fun onScrolledForward()
    }

    private var currentFirstVisibleItem: Int = 0
    private var previousFirstVisibleItem: Int = 0

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        currentFirstVisibleItem = firstVisibleItem
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (currentFirstVisibleItem > previousFirstVisibleItem) {
                callback.onScrolledForward()
            }
            // The baseline moves on every rest, even a backward one. For example, rests at 0, 5
            // and 3 fire once, for 5, and leave 3 as the baseline.
            previousFirstVisibleItem = currentFirstVisibleItem
        }
    }

}
