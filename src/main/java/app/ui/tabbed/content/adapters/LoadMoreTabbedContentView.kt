/*
 * Shows the item list with a load-more button beneath it and hides the label row. Each bind first
 * runs the parent binding, then hands the items to the items adapter and decides whether the
 * button shows. A click asks the paginator to fetch through the current renderer, when one is set.
 * It then records an analytics click that carries the button's current text.
 */
package app.ui.tabbed.content.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PaginationController
import app.analytics.events.ScreenType
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel
import app.video.dialog.ActionHandler

class LoadMoreTabbedContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, lifecycleOwner: LifecycleOwner? = null, clickListener: ItemClickListener<LabelsModel>? = null, secondaryClickListener: ItemClickListener<ListVideoModel>? = null, paginator: PaginationController? = null
) : TabbedContentView(context, defStyle = defStyle, lifecycleOwner = lifecycleOwner, clickListener = clickListener, secondaryClickListener = secondaryClickListener, paginator = paginator) {

    init {
        binding.secondRecycler.visibility = View.GONE
    }

    private fun setUpLoadMoreButton(model: TabbedContentModel) {
        val button = binding.buttonBinding.button
        // The button shows only when there are items and the data source reports another page. For
        // example, five items with hasNextPage false gives GONE, and five items with hasNextPage
        // true gives VISIBLE.
        val noMoreVisibleItems = !model.items.isNullOrEmpty()
                && !model.componentRenderer.getDataSource().hasNextPage()
        button.visibility = when {
            model.items.isNullOrEmpty() -> View.GONE
            noMoreVisibleItems -> View.GONE
            else -> {
                View.VISIBLE
            }
        }
        button.setOnClickListener {
            componentRenderer?.let {
                // With no renderer no pagination is requested, but the analytics click below is
                // still recorded.
                tracker?.requestPagination(it, ActionHandler.Action.Back)
            }
            // The text is read at click time, so the event carries whatever label the button holds
            // at that moment.
            loadMore(this, binding.buttonBinding.button.text.toString())
        }
    }


    override fun bind(content: TabbedContentModel) {
        // The parent bind runs first, and the items list and button state are applied on top of
        // it.
        super.bind(content)
        itemsAdapter?.itemsList = content.items
        setUpLoadMoreButton(content)
    }

    companion object {
        fun loadMore(it: LoadMoreTabbedContentView, last: String) {
            InteractionTracker().trackClick(
                    element = ButtonAction.LOADMORE.label,
                    screenPath = ScreenType.EPISODELIST.path,
                    linkText = last,
                    locationLabel = last
            )
        }
    }
}
