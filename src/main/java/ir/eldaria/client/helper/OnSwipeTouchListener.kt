package ir.eldaria.client.helper

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns vertical flings on a view into onSwipeTop / onSwipeBottom; subclasses override them.
 */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(context, GestureListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeTop() {
    }

    open fun onSwipeBottom() {
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Returning true here lets the detector see the rest of the gesture.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * A fling counts when it moves mostly vertically, over SWIPE_THRESHOLD px and faster than
         * SWIPE_VELOCITY_THRESHOLD px/s. Screen y grows downwards, so a negative dy is a swipe up.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) return false
            val dy = e2.y - e1.y
            val dx = e2.x - e1.x
            if (abs(dy) > abs(dx) && abs(dy) > SWIPE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                if (dy > 0) onSwipeBottom() else onSwipeTop()
                return true
            }
            return false
        }
    }

    companion object {
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
