package ca.cyletra.android.ui

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Lets its [OnSwipeListener] see every touch before the children do, and takes the gesture away
 * from them once the listener has handled a swipe. A tap that no child takes is the layout's own
 * click.
 */
class SwipeInterceptingConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private var onSwipeListener: OnSwipeListener? = null

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = performClick()
    })

    fun setOnSwipeListener(listener: OnSwipeListener?) {
        onSwipeListener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val swiped = onSwipeListener?.let { it.onTouchEvent(ev) && ev.actionMasked != MotionEvent.ACTION_DOWN } ?: false
        return swiped || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean =
        onSwipeListener?.let { tapDetector.onTouchEvent(event); it.onTouchEvent(event) } ?: super.onTouchEvent(event)
}
