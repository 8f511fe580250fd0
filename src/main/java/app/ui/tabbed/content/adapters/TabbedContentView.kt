/*
 * Builds the tabbed layout with a label row and an item list. SeasonsFilterAdapter feeds the
 * labels and TabbedContentAdapter feeds the items. getBindingView inflates the layout and assigns
 * binding, and the init block then attaches both adapters to their recyclers. Each bind runs the
 * parent binding, then hides the label row when there are fewer than two labels. Otherwise it
 * pushes the labels to the adapter and scrolls the selected one into view. Subclasses reuse this
 * wiring and hide one of the two recyclers.
 */
package app.ui.tabbed.content.adapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PaginationController
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.databinding2.ListsBinding
import app.databinding2.SingleButtonBinding2
import app.ui.content.labels.TabbedContentView as BaseTabbedContentView
import com.diy.watcher.R

open class TabbedContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, lifecycleOwner: LifecycleOwner? = null, clickListener: ItemClickListener<LabelsModel>? = null, secondaryClickListener: ItemClickListener<ListVideoModel>? = null, position: LiveData<Int>? = null, paginator: PaginationController? = null
) : BaseTabbedContentView(context, attrs, defStyle, clickListener, secondaryClickListener, labelsAdapter = SeasonsFilterAdapter(), itemsAdapter = TabbedContentAdapter(lifecycleOwner, null), tracker = paginator) {

    /**
     * Assigned only in getBindingView, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ListsBinding

    init {
        binding.secondRecycler.let { recycler ->
            recycler.adapter = labelsAdapter
            recycler.setHasFixedSize(true)
        }
        binding.firstRecycler.adapter = itemsAdapter
    }

    private fun setData(content: BaseTabbedContentView.TabbedContentComponentModel) {
        labelsAdapter.itemsList = content.labels
        labelsAdapter.elementType = content.elementType

        // This is -1 when no label is selected.
        val selected = content.labels.indexOfFirst { it.isSelected }
        // The cast requires the label recycler to have a LinearLayoutManager, and it throws if
        // there is none or it is of another type.
        val mLayoutManager = binding.secondRecycler.layoutManager as LinearLayoutManager
        // Scroll to the selected label unless it already lies in the visible range.
        val first = mLayoutManager.findFirstVisibleItemPosition().coerceAtLeast(0)
        val last = mLayoutManager.findLastVisibleItemPosition().coerceAtLeast(0)
        // For example, visible 0..3 with selected 5 scrolls to 5, and visible 2..6 with selected 4
        // leaves the row where it is.
        val r = IntRange(first, last).contains(selected)
        if (!r) {
            binding.secondRecycler.scrollToPosition(selected)
        }
    }

    override fun bind(model: BaseTabbedContentView.TabbedContentComponentModel) {
        super.bind(model)
        // With zero or one label there is nothing to choose between. The row is hidden and setData
        // is skipped, so the labels adapter keeps its previous list.
        if (model.labels.size < 2) {
            binding.secondRecycler.visibility = View.GONE
        } else {
            binding.secondRecycler.visibility = View.VISIBLE
            setData(model)
        }
    }


    override fun getBindingView(): View {
            // The layout is inflated without attaching to this view, and the returned root is
            // handed back to the caller.
            val view = LayoutInflater.from(context).inflate(R.layout.component_tabbed_content_detail, this, false)
            val id = R.id.itemsRecyclerView
            // Each required child is looked up by ID. A missing child throws NullPointerException
            // naming the resource, so layout mismatches fail at construction.
            val itemsRecyclerView = view.findViewById<RecyclerView>(id)?:
            throw NullPointerException("Missing required view with ID: "+view.resources.getResourceName(id))
            val labelsRecycler = view.findViewById<RecyclerView>(R.id.labelsRecyclerView)?:
            throw NullPointerException("Missing required view with ID: "+view.resources.getResourceName(R.id.labelsRecyclerView))
            val loadMoreLayout = view.findViewById<View>(R.id.loadMoreLayout)?:
            throw NullPointerException("Missing required view with ID: "+view.resources.getResourceName(R.id.loadMoreLayout))
            // The load-more view is cast to Button and used as both button and root, so that view
            // in the layout must be a Button.
            val buttonBinding = SingleButtonBinding2(loadMoreLayout as Button, loadMoreLayout)
            // The layout root must be a LinearLayout or this cast throws.
            binding = ListsBinding(view as LinearLayout, itemsRecyclerView, labelsRecycler, buttonBinding)
            return binding.rootLayout

        }
}
