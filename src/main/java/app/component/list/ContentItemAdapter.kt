/*
 * Feeds a RecyclerView with ListItem models, picking a layout for each row from the template and
 * the row's position, then binding the inflated view and wiring its clicks. getItemViewType
 * returns a layout resource id, which onCreateViewHolder inflates directly, so view types and
 * layouts are the same thing. template and itemClickListener are lateinit and are read while
 * laying out and binding, so both must be assigned before the first layout pass. Each bind also
 * records impressions through ItemViewHolder.bindItem.
 */
package app.component.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ScreenImpressionTracker
import app.analytics.events.ScreenType
import app.component.config.TemplateType
import app.content.model.ListItem
import app.content.model.ListLinkModel
import app.content.model.ListShowModel
import app.content.model.ListVideoModel
import app.pageloader.callbacks.MessageSink
import app.tve.widget.highlight.BaseHighlightWidget
import app.tve.widget.highlight.DetailWidgetBase
import com.veltavo.tve.ui.components.views.contentgrid.cards.NetworkCircleWidget
import com.diy.watcher.R
import kotlin.NoWhenBranchMatchedException
import kotlin.properties.Delegates

class ContentItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Any reassignment, even to an equal list, triggers a full notifyDataSetChanged, so every
     * visible row is rebound and its impression logic runs again.
     */
    var itemsList by Delegates.observable(emptyList<ListItem>()) { _, _, _ ->
        notifyDataSetChanged()
    }
    lateinit var itemClickListener: MessageSink
    /**
     * When this is null, taps on flagged fallback videos do nothing in ItemClickListener.
     */
    var fallbackItemClickListener: ItemActionListener? = null
    lateinit var template: TemplateType

    override fun getItemCount(): Int = itemsList.size

    /**
     * The layout id itself serves as the view type. Ordinals 1 and 8 give row 0 a header variant:
     * ordinal 1 at position 0 yields component_card_detail_list_with_header, and at position 3
     * yields component_card_detail_list. Ordinals outside 0..10 throw.
     */
    override fun getItemViewType(position: Int): Int {
        // Branches follow the declaration order of TemplateType
        return when (template.ordinal) {
            0, 10 -> R.layout.component_standard
            1 -> if (position == 0) R.layout.component_card_detail_list_with_header else R.layout.component_card_detail_list
            2 -> R.layout.component_detail_schedule
            3 -> R.layout.component_poster_primary
            4, 5 -> R.layout.component_poster_secondary_favorite
            6, 9 -> R.layout.component_detail_favorite
            7 -> R.layout.component_network_circle
            8 -> if (position == 0) R.layout.component_card_highlight_mini_list_with_header else R.layout.component_card_highlight_mini_list
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ItemViewHolder
        val model = itemsList[position]
        val listener = itemClickListener
        val fallbackListener = fallbackItemClickListener
        val rootView = itemHolder.rootView
        // Only these two widget types are accepted as row roots. Any other inflated layout throws
        // InvalidLayoutException before clicks are wired.
        if (rootView is NetworkCircleWidget) {
            rootView.bind(model)
            itemHolder.bindItem(model)
        } else if (rootView is BaseHighlightWidget) {
            rootView.bind(model)
            itemHolder.bindItem(model)
        } else {
            throw InvalidLayoutException()
        }

        // Detail widgets take the sink themselves. All other rows get an ItemClickListener, which
        // sends flagged fallback videos to the fallback listener instead.
        if (rootView is DetailWidgetBase) {
            rootView.bindModelWithCallback(model, listener)
        } else {
            rootView.setOnClickListener(ItemClickListener(holder, model, listener, fallbackListener))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(viewType, parent, false)
        return ItemViewHolder(itemView)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view

        /**
         * Video and show impressions fire on every bind, so scrolling back or reassigning the list
         * reports them again. A link impression is sent once per model, because the flag is set
         * before tracking.
         */
        fun bindItem(listItem: ListItem) {
            if (listItem is ListVideoModel) {
                ScreenImpressionTracker().trackVideoImpression(listItem)
            } else if (listItem is ListShowModel) {
                ScreenImpressionTracker().trackShowImpression(listItem)
            } else if (listItem is ListLinkModel) {
                val tracker = ScreenImpressionTracker()
                if (!listItem.impressionEventSubmitted) {
                    listItem.impressionEventSubmitted = true
                    // A null url is sent as an empty string.
                    tracker.trackInteraction(
                        listItem.id,
                        listItem.parentIndex,
                        ScreenType.CONTENTGRID.path,
                        listItem.title,
                        "link",
                        listItem.url ?: "",
                        network = listItem.network,
                        collectionId = listItem.collectionId,
                        personalized = listItem.isPersonalized,
                        location = listItem.sectionTitle,
                        siteBuilderId = listItem.parentCollectionId.orEmpty()
                    )
                }
            }
        }
    }
}
