/*
 * Fades a toolbar's solid background and its title in as a bound RecyclerView scrolls past a hero
 * area. bind attaches the scroll listener and fills the title from the first visible item's slug.
 * Each scroll then stores the offset, publishes it through offsetData and recomputes the alpha.
 * updateAlpha reads the two heights that setBackgroundMode sets, so setBackgroundMode has to run
 * before the fade gives sensible values. unbind detaches the listener and drops the list.
 */
package app.ui.toolbar

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.dpToPx
import app.ads.timeline.findChildViewOfType
import app.ads.timeline.isTablet2
import app.image.glide.SingleEventLiveData
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import com.diy.watcher.R

class HeroToolbarBehavior(
    private val toolbar: Toolbar
) : ToolbarBehavior {

    private var recyclerView: RecyclerView? = null
    private var scrollOffset = 0

    /**
     * Scroll offset at which the toolbar becomes fully opaque, set in setBackgroundMode.
     */
    private var heroHeight: Float = 0f
    /**
     * Scroll offset below which the toolbar stays fully transparent.
     */
    private var compactHeroHeight: Float = 0f

    /**
     * Receives the latest vertical scroll offset on every onScrolled call, for observers outside
     * this class.
     */
    val offsetData = SingleEventLiveData<Int>()

    private var scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollOffset = recyclerView.computeVerticalScrollOffset()
                offsetData.value = scrollOffset
                updateAlpha()
            }
        }

    override fun unbind() {
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }

    override fun setBackgroundMode(mode: Int) {
        val background = (toolbar.background as? ColorDrawable)

        // A new brand-colored drawable replaces the old background so updateAlpha has a
        // ColorDrawable whose alpha it can change.
        toolbar.background = ColorDrawable(
            ContextCompat.getColor(toolbar.context, R.color.brand_light)
        )
        val resources = toolbar.context.resources
        // Both heights are three quarters of their dimensions, e.g. 400px and 200px give a fade
        // between offsets 150 and 300.
        heroHeight = resources.getDimension(R.dimen.hero_height) * 0.75f
        compactHeroHeight = resources.getDimension(R.dimen.hero_without_cta_height) * 0.75f
        val titleView = findTitleView()

        titleView?.apply {
            // Gives the title a fixed grid_44 height and centers its text vertically inside it.
            layoutParams.height = this.resources.getDimension(R.dimen.grid_44).toInt()
            gravity = Gravity.CENTER_VERTICAL
            requestLayout()
        }

        updateAlpha()
    }

    override fun bind(contentView: RecyclerView) {
        // Removing first keeps a second bind of the same list from adding the listener twice.
        contentView.removeOnScrollListener(scrollListener)
        recyclerView = contentView

        findTitleView()?.apply {
            // The title is the slug of the first renderer's first visible item, or null if the
            // adapter is not a PageComponentAdapter or either list is empty.
            text = (contentView.adapter as? PageComponentAdapter)
                ?.componentRenderers
                ?.map { it.visibleItems }
                ?.firstOrNull()
                ?.firstOrNull()
                ?.slug
        }

        contentView.addOnScrollListener(scrollListener)
        // The offset is stored, but the alpha only changes on the next scroll or setBackgroundMode
        // call.
        scrollOffset = contentView.computeVerticalScrollOffset()
    }

    private fun findTitleView(): AppCompatTextView? = findChildViewOfType(toolbar, AppCompatTextView::class.java)

    private fun updateAlpha() {
        // With compact 150 and hero 300, offset 225 gives (225-150)/150 = 0.5, so background alpha
        // 127 and title alpha 0.5; offsets up to 150 give 0 and from 300 give 1.
        val progress =
            ((scrollOffset - compactHeroHeight) / (heroHeight - compactHeroHeight)).coerceIn(0f..1f)

        val background = (toolbar.background as? ColorDrawable)
        background?.alpha = (progress * 255).toInt()
        findTitleView()?.alpha = progress
    }

    fun applyBottomPadding(contentView: RecyclerView, isCompactCta: Boolean) {
        // Bottom padding in dp: 18 for the compact CTA, otherwise 102 on tablets and 96 elsewhere,
        // converted to pixels below.
        val bottomOffset =
            if (isCompactCta) {
                18f
            } else {
                if (toolbar.context.isTablet2) {
                    102f
                } else {
                    96f
                }
            }

        contentView.setPadding(
            0, 0, 0,
            bottomOffset.dpToPx(contentView.context).toInt()
        )

        // Lets list items scroll through the padded area instead of being cut off at it.
        contentView.clipToPadding = false
    }
}
