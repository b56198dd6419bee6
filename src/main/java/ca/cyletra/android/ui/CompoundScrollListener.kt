/*
 * Fans each scroll callback out to several AbsListView listeners, calling them in list order with
 * the same arguments. An empty list makes every call a no-op.
 */
package ca.cyletra.android.ui

import android.widget.AbsListView

class CompoundScrollListener(
    private val delegates: List<AbsListView.OnScrollListener>
) : AbsListView.OnScrollListener {

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        delegates.forEach { it.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount) }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        delegates.forEach { it.onScrollStateChanged(view, scrollState) }
    }
}
