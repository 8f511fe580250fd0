/*
 * Shows list items as full-width TextViewDetailWidget rows, one per position. Each widget gets the
 * adapter's renderer as its lifecycle owner and the optional position LiveData wrapped in
 * PlayingObservers, and collapsible becomes its labelOverride. On every bind the row also learns
 * its adapter position, and the model itself is passed straight to the widget.
 */
package app.ui.tabbed.content.adapters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.content.model.ListVideoModel
import app.ui.content.labels.ItemsAdapter
import com.veltavo.tve.ui.components.views.tabbed.content.detail.TabbedContentDetailWidget

class TabbedContentAdapter(lifecycleOwner: LifecycleOwner?, private val position: LiveData<Int>?, private val collapsible: Boolean = false) : ItemsAdapter<TabbedContentAdapter.TabbedContentViewHolder>(lifecycleOwner) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabbedContentViewHolder {
        return TabbedContentViewHolder(
                TabbedContentDetailWidget(parent.context, lifecycleOwner = renderer, playingObservers = TabbedContentDetailWidget.PlayingObservers(position), labelOverride = collapsible).apply { layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT) })
    }

    override fun onBindViewHolder(holder: TabbedContentViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // The position here is the bind argument, which shadows the LiveData field of the same
        // name. That field reaches the widgets only through PlayingObservers.
        holder.widget.listPosition = position
    }

    class TabbedContentViewHolder(val widget: TabbedContentDetailWidget) : ItemsAdapter.ItemViewHolder(widget) {
        override fun bind(model: ListVideoModel) {
            widget.bind(model)
        }
    }
}
