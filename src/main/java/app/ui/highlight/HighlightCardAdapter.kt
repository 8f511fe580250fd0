/*
 * Picks a card layout for each position in a highlights row and inflates it, and each inflated
 * card binds itself to its item. The view type is the layout resource ID itself, so
 * onCreateViewHolder inflates it directly without a lookup table.
 */
package app.ui.highlight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.model.ListVideoModel
import app.ui.content.labels.ItemsAdapter
import com.diy.watcher.R
import androidx.lifecycle.LifecycleOwner

class HighlightCardAdapter(itemsDelegate: LifecycleOwner?) :
    ItemsAdapter<HighlightCardAdapter.HighlightCardViewHolder>(itemsDelegate) {

    override fun getItemViewType(position: Int): Int {
        // An empty list counts as not live.
        val isLive = itemsList.firstOrNull()?.isLive ?: false
        // Example: if the first item is live, position 0 gets the large card and position 1 the
        // mini card with header. Otherwise the header moves to position 0 and position 1 is a
        // plain mini card.
        return when (position) {
            0 -> if (isLive) R.layout.component_card_highlight_large else R.layout.component_card_highlight_mini_with_header
            1 -> if (isLive) R.layout.component_card_highlight_mini_with_header else R.layout.component_card_highlight_mini
            else -> R.layout.component_card_highlight_mini
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HighlightCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return HighlightCardViewHolder(view)
    }

    class HighlightCardViewHolder(val view: View) : ItemsAdapter.ItemViewHolder(view) {

        /**
         * Only views that extend HighlightCardBase are bound; other view types stay unbound.
         */
        override fun bind(model: ListVideoModel) {
            (view as? HighlightCardBase)?.bind(model)
        }
    }
}
