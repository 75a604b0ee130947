/*
 * Blocks all touch input to the pager: both touch handlers return false, so a drag never moves the
 * page and only code changes it.
 */
package ir.eldaria.client.helper

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that takes no swipes: pages change only through setCurrentItem.
 */
class NonSwappableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Returning false leaves every touch to the child pages instead of the pager taking over a
     * drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
