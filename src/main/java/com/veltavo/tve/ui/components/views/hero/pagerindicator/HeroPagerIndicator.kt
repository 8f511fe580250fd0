/*
 * Draws a row or column of small indicator views, one per item in the list of a ViewPager2's
 * IndicatorPagerAdapter, and highlights the one at the current page. The init block reads sizes,
 * animator resources, backgrounds, orientation and gravity from styled attributes into an
 * IndicatorConfig, then copies them into fields and makes zero-duration clones of both animators.
 * Assigning viewPager moves the page-change callback from the old pager to the new one, rebuilds
 * the children through updateIndicatorCounts, and then reports the current index to that callback.
 * Pager positions are wrapped modulo the item count before they are used as indicator indices.
 */
package com.veltavo.tve.ui.components.views.hero.pagerindicator

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.AppStyleables
import app.tve.widget.herocarousel.IndicatorPagerAdapter
import app.tve.widget.herocarousel2.IndicatorAdapterObserver
import app.tve.widget.herocarousel2.IndicatorConfig
import app.tve.widget.herocarousel2.IndicatorPageChangeCallback
import com.diy.watcher.R
import kotlin.math.roundToInt

open class HeroPagerIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) :
    LinearLayout(context, attrs, 0) {

    /**
     * Each of these stays -1 only until init overwrites it with the styled pixel size or the
     * default pixel size.
     */
    var indicatorMargin: Int = -1
    var indicatorWidth: Int = -1
    var indicatorHeight: Int = -1

    lateinit var animatorOut: Animator
    lateinit var immediateAnimatorOut: Animator
    lateinit var animatorIn: Animator
    lateinit var immediateAnimatorIn: Animator

    var indicatorBackgroundResId: Int = 0
    var indicatorUnselectedBackgroundResId: Int = 0

    /**
     * Holds the position that updateIndicatorCounts last applied.
     */
    var lastPosition = -1

    var viewPager: ViewPager2? = null
        set(value) {
            // The callback is unregistered before the field is replaced, so the old pager stops
            // driving this view.
            field?.unregisterOnPageChangeCallback(internalPageChangeCallback)
            field = value
            updateIndicatorCounts()
            field?.registerOnPageChangeCallback(internalPageChangeCallback)
            // Pushes the current index through the callback, so the indicators match the new pager
            // without waiting for a page change.
            internalPageChangeCallback.onPageSelected(currentIndex)
        }

    val internalPageChangeCallback: ViewPager2.OnPageChangeCallback

    val adapterDataObserver: RecyclerView.AdapterDataObserver

    init {
        val config = IndicatorConfig()
        val typedArray = context.obtainStyledAttributes(attrs, AppStyleables.HeroPagerIndicator)

        val res = typedArray.resources
        // Converts dp to pixels for the current density; for example, 22 dp at density 2.0 becomes
        // 44 px.
        val defaultWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_WIDTH_DP.toFloat(),
                res.displayMetrics
            )
                .roundToInt()
        val defaultHeight =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_HEIGHT_DP.toFloat(),
                res.displayMetrics
            )
                .roundToInt()
        val defaultMargin =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_MARGIN_DP.toFloat(),
                res.displayMetrics
            )
                .roundToInt()

        // Attribute indices within the HeroPagerIndicator styleable
        config.width =
            typedArray.getDimensionPixelSize(8, defaultWidth)
        config.height = typedArray.getDimensionPixelSize(
            5,
            defaultHeight
        )
        config.margin = typedArray.getDimensionPixelSize(
            6,
            defaultMargin
        )

        val defaultAnimatorResId = R.animator.alpha
        // Attribute 0 selects the animator resource, and R.animator.alpha is used when the
        // attribute is absent.
        val animatorResId = typedArray
            .getResourceId(0, defaultAnimatorResId)

        val animatorOut = AnimatorInflater.loadAnimator(context, animatorResId)
        config.selectedAnimator = animatorOut

        val animatorIn: Animator
        val animatorReverseResId =
            typedArray.getResourceId(1, -1)

        // When attribute 1 is absent, a second instance of the same animator is loaded and given
        // the config's ReverseInterpolator instead of a dedicated resource.
        if (animatorReverseResId == -1) {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorResId)
            animatorIn.interpolator = config.ReverseInterpolator()
        } else {
            animatorIn = AnimatorInflater.loadAnimator(context, animatorReverseResId)
        }
        config.unselectedAnimator = animatorIn

        val defaultBackgroundResId = R.drawable.white_rectangle
        config.backgroundRes = typedArray.getResourceId(
            2,
            defaultBackgroundResId
        )

        // The unselected background defaults to the selected one, so without attribute 3 both
        // states share a drawable and differ only through the animators.
        val defaultUnselectedBackgroundResId = config.backgroundRes
        config.minSize = typedArray.getResourceId(
            3,
            defaultUnselectedBackgroundResId
        )

        config.indicatorSize = typedArray
            .getInt(7, HORIZONTAL)

        val defaultGravity = Gravity.CENTER
        config.gravity = typedArray.getInt(4, defaultGravity)

        // The TypedArray is recycled only after every attribute has been read, and it must not be
        // touched afterwards.
        typedArray.recycle()

        indicatorWidth = config.width
        indicatorHeight = config.height
        indicatorMargin = config.margin

        this.animatorOut = animatorOut
        // The zero-duration clones let updateIndicatorCounts start and end an animator to jump
        // straight to its final values.
        immediateAnimatorOut = animatorOut.clone()
        immediateAnimatorOut.duration = 0

        this.animatorIn = animatorIn
        immediateAnimatorIn = animatorIn.clone()
        immediateAnimatorIn.duration = 0

        indicatorBackgroundResId = config.backgroundRes
        indicatorUnselectedBackgroundResId = config.minSize

        orientation = config.indicatorSize
        gravity = config.gravity

        adapterDataObserver = IndicatorAdapterObserver(this)
        internalPageChangeCallback = IndicatorPageChangeCallback(this)

        // The layout preview shows three indicators with the second one selected, because no pager
        // exists there.
        if (isInEditMode) {
            updateIndicatorCounts(3, 1)
        }
    }

    /**
     * With no pager, the current item falls back to 0, and getRealPosition turns that into -1 when
     * the list is empty.
     */
    val currentIndex get() = getRealPosition(viewPager?.currentItem ?: 0)

    /**
     * Only an IndicatorPagerAdapter's currentList is counted; any other adapter, or no adapter,
     * gives 0.
     */
    val itemCount get() = (viewPager?.adapter as? IndicatorPagerAdapter<*>)?.currentList?.size ?: 0

    // Maps an adapter position onto an indicator index, or -1 when there are no items
    fun getRealPosition(position: Int) = if (itemCount > 0) position % itemCount else -1

    /**
     * The defaults read from the pager, so a call with no arguments resyncs with the adapter.
     */
    fun updateIndicatorCounts(
        newIndicatorsCount: Int = itemCount,
        currentPosition: Int = currentIndex
    ) {
        // Any immediate animator still running is stopped before it is retargeted below.
        if (immediateAnimatorOut.isRunning) {
            immediateAnimatorOut.end()
            immediateAnimatorOut.cancel()
        }
        if (immediateAnimatorIn.isRunning) {
            immediateAnimatorIn.end()
            immediateAnimatorIn.cancel()
        }
        val indicatorChildCount = childCount
        // Existing children are kept, and only the difference is removed from the end or appended;
        // for example, 5 children and 3 items call removeViews(3, 2).
        if (newIndicatorsCount < indicatorChildCount) {
            removeViews(newIndicatorsCount, indicatorChildCount - newIndicatorsCount)
        } else if (newIndicatorsCount > indicatorChildCount) {
            val addCount = newIndicatorsCount - indicatorChildCount
            val orientation = orientation
            for (i in 0 until addCount) {
                val indicator = View(context)
                val params = generateDefaultLayoutParams()
                params.width = indicatorWidth
                params.height = indicatorHeight
                // Margins apply only along the layout axis, spacing the indicators apart.
                if (orientation == HORIZONTAL) {
                    params.leftMargin = indicatorMargin
                    params.rightMargin = indicatorMargin
                } else {
                    params.topMargin = indicatorMargin
                    params.bottomMargin = indicatorMargin
                }

                addView(indicator, params)
            }
        }

        // Every indicator is restyled on each call; a currentPosition of -1 or past the end leaves
        // all of them unselected.
        for (i in 0 until newIndicatorsCount) {
            val indicator = getChildAt(i)
            if (currentPosition == i) {
                indicator.setBackgroundResource(indicatorBackgroundResId)
                immediateAnimatorOut.setTarget(indicator)
                immediateAnimatorOut.start()
                immediateAnimatorOut.end()
            } else {
                indicator.setBackgroundResource(indicatorUnselectedBackgroundResId)
                immediateAnimatorIn.setTarget(indicator)
                immediateAnimatorIn.start()
                immediateAnimatorIn.end()
            }
        }

        lastPosition = currentPosition
    }

    companion object {
        /**
         * These dp defaults are converted to pixels in init and apply only when the attribute is
         * missing.
         */
        private const val DEFAULT_WIDTH_DP = 22
        private const val DEFAULT_HEIGHT_DP = 2
        private const val DEFAULT_MARGIN_DP = 2
    }
}
