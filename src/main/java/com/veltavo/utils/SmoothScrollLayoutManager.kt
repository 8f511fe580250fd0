package com.veltavo.utils

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * Overriding LinearLayoutManager to adjust the smooth scrolling speed
 */
class SmoothScrollLayoutManager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Scrolls to the target at a fixed rate of one inch per second on any screen. The default
     * LinearSmoothScroller speed is replaced, and nothing else changes.
     */
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        //This is used to scroll only to the position selected
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            //This controls the direction in which smoothScroll looks for your view
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Reuses the layout manager's own vector, so the direction follows its orientation
                // and reverse-layout setting.
                return this@SmoothScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
            }

            //This returns the milliseconds it takes to scroll one pixel.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // At 160 dpi this is 6.25 ms per pixel, so 100 px takes 625 ms. In general
                // densityDpi pixels take 1000 ms, which is one inch per second.
                return 1000f / displayMetrics.densityDpi
            }
        }

        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
