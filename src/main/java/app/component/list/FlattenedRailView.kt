/*
 * Shows a list as a fixed row of up to six poster widgets from the flattened content grid binding,
 * rather than as a scrolling list. setItems hides all six slots and sets the layout's weightSum to
 * the configured column count before delegating to ListWidget. renderItems then binds and reveals
 * one slot per item. bind attaches click handlers to the same slots in the same index order. Items
 * past the sixth are never displayed or made clickable, but show models among them still log
 * impressions.
 */
package app.component.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.analytics.events.ScreenImpressionTracker
import app.component.config.CardViewConfig
import app.component.widget.ComponentStyle
import app.content.model.ListItem
import app.content.model.ListShowModel
import app.content.model.ListVideoModel
import app.pageloader.callbacks.MessageSink
import com.veltavo.tve.ui.components.views.component.PosterSecondaryListWidget
import com.diy.watcher.databinding.ComponentFlattenedContentGridBinding

class FlattenedRailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    config: CardViewConfig = CardViewConfig()
) : ListWidget(context, null, defStyle, config, ComponentStyle(context)) {

    private lateinit var binding: ComponentFlattenedContentGridBinding
    /**
     * The order of this array decides where each item lands: index 0 goes to firstShow and index 5
     * to lastShow.
     */
    private val widgets: Array<PosterSecondaryListWidget> = arrayOf(
        binding.firstShow,
        binding.secondShow,
        binding.thirdShow,
        binding.fourthShow,
        binding.fifthShow,
        binding.lastShow
    )

    override fun setItems(items: List<ListItem>) {
        shimmer?.isVisible = false
        binding.flattenedLayout.weightSum = config.numColumns.toFloat()
        // Setting every slot to GONE first keeps slots filled by a longer earlier list from
        // staying visible.
        widgets.forEach { item -> item.visibility = GONE }
        super.setItems(items)
    }

    override fun getBindingView() =
        ComponentFlattenedContentGridBinding.inflate(LayoutInflater.from(context), this, false).also {
            binding = it
        }.root

    override fun renderItems(list: List<ListItem>) {
        applyFullWidth()

        noItemsContainer?.isVisible = false
        list.forEachIndexed { i, item ->
            if (i < widgets.size) {
                widgets[i].run {
                    bind(item)
                    visibility = VISIBLE
                }
            }

            if (item is ListShowModel) {
                ScreenImpressionTracker().trackShowImpression(item)
            }
        }
    }

    override fun bind(
        listener: MessageSink,
        list: List<ListItem>,
        fallbackListener: ItemActionListener?
    ) {
        list.forEachIndexed { i, item ->
            if (i < widgets.size) {
                widgets[i].run {
                    setOnClickListener(ShowClickListener(item, listener, fallbackListener))
                }
            }
        }
    }

    class ShowClickListener(
        private val item: ListItem,
        private val listener: MessageSink,
        private val fallbackListener: ItemActionListener?
    ) : View.OnClickListener {
        /**
         * The id is always sent. A flagged fallback video also reaches the fallback listener,
         * whereas ItemClickListener sends either the id or the fallback action, never both.
         */
        override fun onClick(v: View?) {
            listener.send(item.id)
            if (fallbackListener != null && item is ListVideoModel && item.isFallbackItem) {
                fallbackListener.onAction(item)
            }
        }
    }
}
