/*
 * Adapter for the schedule list. The view type it returns is a layout resource id, which
 * onCreateViewHolder inflates directly, and each holder hands its model to the card view.
 */
package app.ui.tabbed.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.model.ListVideoModel
import app.ui.content.labels.ItemsAdapter
import com.diy.watcher.R
import androidx.lifecycle.LifecycleOwner

class ScheduleCardAdapter(itemsDelegate: LifecycleOwner?) :
    ItemsAdapter<ScheduleCardAdapter.ScheduleCardViewHolder>(itemsDelegate) {
    /**
     * Example: if the first item is live, the types are [large, mini with header, mini, mini,
     * ...]; if it is not, they are [mini with header, mini, ...]. Either way, the header goes on
     * the first card that is not live. An empty list counts as having no live item.
     */
    override fun getItemViewType(position: Int): Int {
        val hasLiveItem = itemsList.firstOrNull()?.isLive == true
        return when (position) {
            0 -> {
                if (hasLiveItem) R.layout.component_card_detail_schedule_large else R.layout.component_card_detail_schedule_mini_with_header
            }
            1 -> {
                if (hasLiveItem) R.layout.component_card_detail_schedule_mini_with_header else R.layout.component_card_detail_schedule_mini
            }
            else -> {
                R.layout.component_card_detail_schedule_mini
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleCardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ScheduleCardViewHolder(view)
    }
    class ScheduleCardViewHolder(val cardView: View) :
        ItemsAdapter.ItemViewHolder(cardView) {
        /**
         * A view that is not a BaseScheduleCardView is left unbound.
         */
        override fun bind(model: ListVideoModel) {
            (cardView as? BaseScheduleCardView)?.bind(model)
        }
    }
}
