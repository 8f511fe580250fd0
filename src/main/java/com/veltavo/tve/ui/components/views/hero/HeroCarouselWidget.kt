/*
 * Hosts a horizontal ViewPager2 of hero items that scrolls as if endless and advances on its own.
 * bind() installs the adapter at a position near Int.MAX_VALUE / 2, registers the page listener,
 * subscribes to the lifecycle owner and attaches the indicator when there are at least two items.
 * An empty list collapses the view to zero size. Between ON_RESUME and ON_PAUSE a Timer moves one
 * page forward every ROTATION_INTERVAL_MILLI, and the adapter's onRotationCancel hook stops it.
 */
package com.veltavo.tve.ui.components.views.hero

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewpager2.widget.ViewPager2
import app.databinding2.HeroPagerBinding
import app.content.model.HeroModel
import app.component.widget.BindingFrameLayout
import app.component.widget.ItemClickListener
import app.tve.widget.herocarousel.HeroCarouselPageListener
import app.tve.widget.herocarousel.IndicatorPagerAdapter
import com.veltavo.tve.ui.components.views.hero.pagerindicator.HeroPagerIndicator
import com.diy.watcher.R
import java.util.Timer
import java.util.TimerTask

@Suppress("UnusedPrivateMember")
class HeroCarouselWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val lifecycleOwner: LifecycleOwner? = null,
    private val clickListener: ItemClickListener<HeroModel>? = null
) : BindingFrameLayout<List<HeroModel>>(context, attrs, defStyleAttr), LifecycleObserver {

    companion object {
        const val ROTATION_INTERVAL_MILLI: Long = 5000 //milliseconds
        /**
         * Starting in the middle leaves about a billion pages of room to swipe in either
         * direction.
         */
        const val START_AT_MIDDLE: Int = Int.MAX_VALUE / 2
        /**
         * Keeps one page on each side of the current page laid out off screen.
         */
        const val PAGE_LIMIT = 1
    }

    /**
     * A cancelled Timer cannot be scheduled again, so onResume creates a fresh one each time;
     * onPause assumes onResume has already created it.
     */
    private lateinit var rotationTimer: Timer
    private lateinit var binding: HeroPagerBinding

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        rotationTimer.cancel()
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        rotationTimer = Timer()
        rotationTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    // run() executes on the timer thread, so the page change is posted to the UI
                    // thread and isShown is checked again there, since visibility can change
                    // between the two checks.
                    binding.viewPager.takeIf { it.isShown }?.apply {
                        post {
                            if (isShown) {
                                // Moves one page forward; with 4 items starting at 1073741820 the
                                // pages run 1073741821, 1073741822 and so on.
                                currentItem += 1
                            }
                        }
                    }
                }
            },
            ROTATION_INTERVAL_MILLI,
            ROTATION_INTERVAL_MILLI
        )
    }

    private fun setHeroCarouselWidgetAdapter(heroModelList: List<HeroModel>) {
        val twoWayIteratePagerAdapter =
            IndicatorPagerAdapter(heroModelList, clickListener)
        with(binding) {
            viewPager.apply {
                setAdapter(twoWayIteratePagerAdapter)
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                offscreenPageLimit = PAGE_LIMIT
                // Jumps without animation to the central position before any page is shown.
                setCurrentItem(calculateCentralPosition(twoWayIteratePagerAdapter), false)
            }
        }
        twoWayIteratePagerAdapter.onRotationCancel = {
            if (::rotationTimer.isInitialized) rotationTimer.cancel()
        }
    }

    private fun setHeroPagerIndicator(model: List<HeroModel>) {
        // With a single item there is nothing to page between, so the indicator is left
        // unattached.
        if (model.size > 1) {
            binding.pagerIndicator.viewPager = binding.viewPager
        }
    }

    private fun setPageChangeListener(model: List<HeroModel>) {
        val pageChangeListener = HeroCarouselPageListener(model)
        with(binding.viewPager) {
            registerOnPageChangeCallback(pageChangeListener)
            // Reports index 0 once the pager has been laid out, for the page that is first on
            // screen.
            post {
                pageChangeListener.onPageSelected(0)
            }
        }
    }

    override fun bind(model: List<HeroModel>) {
        if (model.isNotEmpty()) {

            setHeroCarouselWidgetAdapter(model)

            setPageChangeListener(model)

            // Lifecycle ignores an observer that is already added, and adding one while the owner
            // is resumed delivers ON_RESUME at once, which starts rotation.
            lifecycleOwner?.lifecycle?.addObserver(this)

            setHeroPagerIndicator(model)

        } else {
            // An empty list gives the view a zero width and height instead of binding anything.
            this.layoutParams = FrameLayout.LayoutParams(0, 0)
        }
    }

    // Position near the middle that falls on the first item; 0 when there is at most one item
    private fun calculateCentralPosition(
        twoWayIteratePagerAdapter: IndicatorPagerAdapter<HeroModel>
    ): Int = if (twoWayIteratePagerAdapter.dataHolder.items.size > 1) {
        // START_AT_MIDDLE is 1073741823; with 4 items, 1073741823 % 4 = 3, so the start is
        // 1073741820, an exact multiple of 4.
        START_AT_MIDDLE - START_AT_MIDDLE % twoWayIteratePagerAdapter.dataHolder.items.size
    } else {
        0
    }

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        // Works like the item widget: each required view is checked in turn, and a missing one
        // throws NullPointerException naming its resource.
        val view = inflater.inflate(R.layout.component_hero_carousel, this, false)
        val pagerIndicator = view.findViewById<HeroPagerIndicator>(R.id.heroPagerIndicator)
        if (pagerIndicator != null) {
            val viewPager = view.findViewById<ViewPager2>(R.id.heroViewPager)
            if (viewPager != null) {
                binding = HeroPagerBinding(view as ConstraintLayout, pagerIndicator, viewPager)
                return binding.rootLayout
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.getResources().getResourceName(R.id.heroViewPager)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.getResources().getResourceName(R.id.heroPagerIndicator)))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val viewPager = binding.viewPager
        val adapter = viewPager.adapter
        if (adapter != null) {
            with(viewPager) {
                // After a configuration change the pager advances one page; without the
                // smooth-scroll argument the move is animated.
                setCurrentItem(currentItem + 1)
                currentItem % adapter.itemCount
            }
        }
    }
}
