/*
 * Binds a region row and restyles it while it is dragged. bind shows the add or remove icon with a
 * content description naming the region, hides the drag handle for All Regions rows, and forwards
 * icon clicks and handle touch-downs to GestureCallbacks. As a Selectable, the holder gets
 * onSelected and onUnselected from the touch helper. It then animates the container's elevation
 * and background color between dragging and resting values, which are read once from resources and
 * the theme. isSelected reports which of the two calls came last.
 */
package ca.cyletra.android.news.refresh.managemyregions

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ca.cyletra.android.R
import ca.cyletra.android.utils.getThemedColor
import ca.cyletra.android.utils.gone
import ca.cyletra.android.utils.visible

class RegionItemViewHolder(view: View) : RecyclerView.ViewHolder(view), Selectable {

    private val container: View = view.findViewById(R.id.container)
    private val icon: ImageView = view.findViewById(R.id.icon)
    private val title: TextView = view.findViewById(R.id.title)
    private val drag: View = view.findViewById(R.id.drag)
    private val startedDraggingElevation: Float =
        view.context.resources.getDimension(R.dimen.startedDraggingElevation)
    private val stoppedDraggingElevation: Float =
        view.context.resources.getDimension(R.dimen.stoppedDraggingElevation)
    private val startedDraggingBackgroundColor =
        view.context.getThemedColor(R.attr.draggedItemBackgroundColor)
    private val stoppedDraggingBackgroundColor =
        view.context.getThemedColor(R.attr.cbcThemeCardBackgroundColor)
    private val draggingAnimationDuration: Long =
        view.context.resources.getInteger(R.integer.draggingAnimationDuration).toLong()
    /**
     * Stays null until the first bind, so reading item before then throws a NullPointerException
     * from the !! operator.
     */
    private var itemInternal: RegionItem? = null
    private var isSelected = false


    val item: RegionItem
        get() = itemInternal!!

    fun bind(item: RegionItem, gestureCallbacks: GestureCallbacks) {
        itemInternal = item
        val (iconRes, iconDescription) = when (item.icon) {
            Icon.ADD -> R.drawable.ic_region_add to itemView.context.getString(R.string.content_desc_add_region)
            Icon.REMOVE -> R.drawable.ic_region_remove to itemView.context.getString(R.string.content_desc_remove_region)
        }
        icon.setImageDrawable(
            ContextCompat.getDrawable(
                icon.context,
                iconRes
            )
        )
        // The action string and the region name are joined with a space, so each row's icon is
        // announced together with its region.
        icon.contentDescription = "$iconDescription ${item.text}"
        title.text = item.text
        // Returning false after starting the drag lets the touch continue through the handle's
        // normal handling; only a touch-down starts a drag.
        drag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                gestureCallbacks.onStartDrag(this)
            }
            false
        }

        // A recycled holder may have shown the handle for an earlier item, so every bind sets it
        // to gone or visible.
        if (item.group == Group.ALL_REGIONS) {
            drag.gone()
        } else {
            drag.visible()
        }

        icon.setOnClickListener { gestureCallbacks.onRegionItemClicked(this) }
    }

    override fun onSelected() {
        isSelected = true
        animateElevationAndBackgroundColor(
            startedDraggingElevation,
            stoppedDraggingBackgroundColor, startedDraggingBackgroundColor
        )
    }

    override fun onUnselected() {
        isSelected = false
        animateElevationAndBackgroundColor(
            stoppedDraggingElevation,
            startedDraggingBackgroundColor, stoppedDraggingBackgroundColor
        )
    }

    private fun animateElevationAndBackgroundColor(
        elevation: Float,
        fromBackground: Int,
        toBackground: Int
    ) {
        // Given a single value, the animator starts from the container's current translationZ, so
        // an interrupted animation continues from where it stopped.
        val elevationAnimator = ObjectAnimator.ofFloat(
            container,
            View.TRANSLATION_Z,
            elevation
        )

        // The backgroundColor property is animated through the view's setBackgroundColor, with
        // ARGB interpolation between the two colors.
        val backgroundColorAnimator = ObjectAnimator.ofArgb(
            /* target = */ container,
            /* propertyName = */ "backgroundColor",
            /* ...values = */ fromBackground, toBackground
        )

        AnimatorSet().apply {
            duration = draggingAnimationDuration
            playTogether(elevationAnimator, backgroundColorAnimator)
            start()
        }
    }

    fun isSelected(): Boolean {
        return isSelected
    }
}
