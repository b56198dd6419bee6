package ca.cyletra.android.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns a fling into a [Direction] (the larger of the horizontal and vertical moves) and passes it
 * to [onSwipe].
 */
open class OnSwipeListener(context: Context?) : GestureDetector.SimpleOnGestureListener() {

    private val gestureDetector = GestureDetector(context, this)

    fun onTouchEvent(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val start = e1 ?: return false
        val dx = e2.x - start.x
        val dy = e2.y - start.y
        val direction = if (abs(dx) > abs(dy)) {
            if (dx > 0) Direction.RIGHT else Direction.LEFT
        } else {
            if (dy > 0) Direction.DOWN else Direction.UP
        }
        return onSwipe(direction)
    }

    /**
     * Returns true when the swipe was taken.
     */
    open fun onSwipe(direction: Direction): Boolean = false

    enum class Direction { UP, DOWN, LEFT, RIGHT }
}
