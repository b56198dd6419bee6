/*
 * Binds one region row whose single image view serves as both the add/remove toggle and the drag
 * handle, and keeps the bound RegionItem so gesture callbacks can read it back from the holder.
 * Clicks on the image go to onRegionItemClicked; for items with isDraggableViaHandle, a touch-down
 * on it starts a drag through onStartDrag.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R

class RegionItemViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.title)
    private val actionOrBurger: ImageView = view.findViewById(R.id.actionOrBurger)

    /**
     * Reading item before the first bind throws, because this lateinit field stays unset until
     * then.
     */
    private lateinit var _item: RegionItem

    val item: RegionItem
        get() = _item

    fun bind(
        item: RegionItem,
        gestureCallbacks: GestureCallbacks
    ) {
        _item = item
        title.text = item.text

        // Any icon other than ADD gets the remove drawable.
        actionOrBurger.run {
            setImageResource(
                when (item.icon) {
                    Icon.ADD -> R.drawable.ic_addcircle_primary_24dp
                    else -> R.drawable.ic_removecircle_primary_24dp
                }
            )

            setOnClickListener {
                gestureCallbacks.onRegionItemClicked(this@RegionItemViewHolder)
            }

            if (item.isDraggableViaHandle) {
                // Returning true consumes the touch-down, so the view's own click handling does
                // not see that gesture.
                setOnTouchListener { _, motionEvent ->
                    if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                        gestureCallbacks.onStartDrag(this@RegionItemViewHolder)
                        true
                    } else {
                        false
                    }
                }
            } else {
                // Holders are recycled, so a touch listener left from an earlier draggable item
                // has to be cleared here.
                setOnTouchListener(null)
            }
        }
    }
}
