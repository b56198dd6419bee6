package ca.cyletra.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Lets its [OnSwipeListener] see every touch before the children do, and takes the gesture away
 * from them once the listener has handled a swipe.
 */
class SwipeInterceptingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var onSwipeListener: OnSwipeListener? = null

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        onSwipeListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val swiped = onSwipeListener?.let { it.onTouchEvent(ev) && ev.actionMasked != MotionEvent.ACTION_DOWN } ?: false
        return swiped || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        onSwipeListener?.onTouchEvent(event) ?: super.onTouchEvent(event)
}
