/*
 * Shows ListItem entries in a RecyclerView whose layout manager comes from CardViewConfig: a grid
 * with numColumns columns, or a horizontal or vertical linear list. bindTo is the entry point.
 * Non-empty lists go through renderItems, which diffs them against the stored items and dispatches
 * the changes to one long-lived adapter. Empty lists either show the configured no-items layout or
 * collapse the widget to zero size. componentTemplate must be set before any rendering, and the
 * adapter follows window attach and detach.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.isTablet2
import app.ads.timeline.showNotEntitledToast
import app.component.config.CardViewConfig
import app.component.config.TemplateType
import app.component.widget.ClickableItemsView
import app.content.model.ListItem
import com.diy.watcher.databinding.ComponentRailBinding as RailBinding
import app.pageloader.callbacks.MessageSink
import com.diy.watcher.R
import com.veltavo.tve.ui.components.views.contentgrid.RailLoadingShimmer

open class ListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val config: CardViewConfig = CardViewConfig(),
    itemDecoration: RecyclerView.ItemDecoration? = null
) : ClickableItemsView<ListItem>(context, attrs, defStyleAttr) {
    /**
     * These child views are looked up by id in init. Each is null when the layout lacks that id,
     * so every use is a safe call.
     */
    val recyclerView: RecyclerView?
    val sectionTitle: TextView?
    val noItemsContainer: FrameLayout?
    val loadMoreButton: Button?
    val shimmer: RailLoadingShimmer?

    private val items: MutableList<ListItem> = ArrayList()

    /**
     * The one adapter for the widget's lifetime; it is set in init and again on each attach.
     */
    private val adapter: ContentItemAdapter = ContentItemAdapter()

    /**
     * renderItems reads this, so it must be assigned first; resetTemplate does not set it.
     */
    lateinit var componentTemplate: TemplateType

    init {

        recyclerView = findViewById(R.id.itemsRecyclerView)
        sectionTitle = findViewById(R.id.sectionTitle)
        noItemsContainer = findViewById(R.id.noItemsContainer)
        loadMoreButton = findViewById(R.id.btLoadMore)
        shimmer = findViewById(R.id.shimmer)

        recyclerView?.apply {
            layoutManager = if (config.isGrid) {
                GridLayoutManager(context, config.numColumns)
            } else {
                val orientation = if (config.isHorizontal) {
                    LinearLayoutManager.HORIZONTAL
                } else {
                    LinearLayoutManager.VERTICAL
                }
                LinearLayoutManager(context, orientation, false)
            }

            adapter = this@ListWidget.adapter
        }

        itemDecoration?.let {
            recyclerView?.addItemDecoration(it)
        }
    }

    /**
     * A non-empty list is rendered, and load-more is shown only when loadMore is on and the
     * template is DETAIL. For an empty list with a noItemsLayout, the shimmer is hidden first so
     * that showNoItems does not return early. With no such layout, the widget shrinks to 0 by 0
     * until applyFullWidth runs again.
     */
    override fun bindTo(items: List<ListItem>) {
        if (items.isNotEmpty()) {
            renderItems(items = items)
            loadMoreButton?.let {
                it.isVisible = config.run { loadMore && (template == TemplateType.DETAIL) }
            }
        } else {
            if (config.noItemsLayout != null) {
                shimmer?.visibility = View.GONE
                showNoItems()
            } else {
                layoutParams = ViewGroup.LayoutParams(0, 0)
                // hide component
            }
        }
    }

    /**
     * Sets the shimmer height from the template. DETAIL uses the tablet dimension when isTablet2
     * is true, the two POSTER templates share the poster height, and every other template uses the
     * standard height.
     */
    private fun setSpinnerAreaHeight(template: TemplateType) {
        val params = shimmer?.layoutParams
        params?.height = when (template) {
            TemplateType.DETAIL -> {
                if (context.isTablet2()) {
                    context.resources.getDimensionPixelSize(R.dimen.component_detail_height_tablet)
                } else {
                    context.resources.getDimensionPixelSize(R.dimen.component_detail_height)
                }
            }
            TemplateType.CIRCLE -> context.resources.getDimensionPixelSize(R.dimen.component_circle_height)
            TemplateType.STANDARD -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
            TemplateType.STANDARD_SECONDARY -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
            TemplateType.POSTER_PRIMARY, TemplateType.POSTER_SECONDARY -> context.resources.getDimensionPixelSize(R.dimen.component_poster_height)
            else -> context.resources.getDimensionPixelSize(R.dimen.component_standard_height)
        }.toInt()
        shimmer?.layoutParams = params
    }

    override fun getBindingView(): View =
        RailBinding.inflate(LayoutInflater.from(context), this, false).root

    /**
     * The diff is calculated while this.items still holds the old contents. It is dispatched only
     * after they are replaced, so the notifications arrive once the new items are in place.
     */
    open fun renderItems(items: List<ListItem>) {
        applyFullWidth()
        adapter.itemsList = this.items
        adapter.template = componentTemplate
        recyclerView?.let { it.isVisible = true }
        noItemsContainer?.let { it.isVisible = false }
        shimmer?.let { it.isVisible = false }
        val diffResult = DiffUtil.calculateDiff(ListItemDiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        diffResult.dispatchUpdatesTo(adapter)
    }

    /**
     * Prepares for a new template by resizing the shimmer and emptying the adapter's item list.
     */
    fun resetTemplate(template: TemplateType) {
        setSpinnerAreaHeight(template)
        adapter.itemsList = emptyList()
    }

    fun applyFullWidth() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Only wires the adapter's click listeners, with messageSink as primary and itemActionListener
     * as fallback; items are not rendered here.
     */
    open fun bind(
        messageSink: MessageSink,
        items: List<ListItem>,
        itemActionListener: ItemActionListener? = null
    ) {
        adapter.itemClickListener = messageSink
        adapter.fallbackItemClickListener = itemActionListener
    }

    /**
     * Does nothing while the shimmer is visible. Otherwise it re-inflates noItemsLayout after
     * clearing the container, so repeated calls don't stack copies.
     */
    fun showNoItems() {
        if (shimmer?.isVisible == true) {
            return
        }
        applyFullWidth()
        recyclerView?.let { it.isVisible = false }

        noItemsContainer?.let { container ->
            container.visibility = View.VISIBLE
            config.noItemsLayout?.let { layoutId ->
                container.removeAllViews()
                LayoutInflater.from(container.context).inflate(layoutId.toInt(), container, true)
            }
        }
        context.showNotEntitledToast(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        recyclerView?.adapter = adapter
    }

    /**
     * Clearing the adapter lets the RecyclerView release its view holders; attaching sets it back.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recyclerView?.adapter = null
    }

    /**
     * Adds rather than replaces, so each call registers another listener.
     */
    fun setHorizontalScrollListener(pageHorizontalScrollListener: RecyclerView.OnScrollListener) {
        recyclerView?.addOnScrollListener(pageHorizontalScrollListener)
    }

    companion object
}
