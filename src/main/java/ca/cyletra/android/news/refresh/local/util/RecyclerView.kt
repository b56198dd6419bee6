package ca.cyletra.android.news.refresh.local.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Ensure the recyclerView only scrolls in one axis at a given time.
 */
fun RecyclerView.enforceSingleScrollDirection() {
    val singleScrollDirectionEnforcer = SingleScrollDirectionEnforcer()
    // The same enforcer has to see both touch events and scroll state changes.
    addOnItemTouchListener(singleScrollDirectionEnforcer)
    addOnScrollListener(singleScrollDirectionEnforcer)
}
