/*
 * Renders a schedule as a row of channel labels above a list of schedule cards, with a section
 * title and an error overlay. Construction inflates the layout through getBindingView and attaches
 * both adapters. bind then fills the cards from model.items with schedule gaps inserted, or, when
 * there are no items, from the component renderer. The injected EntitlementChecker supplies the
 * user session for both paths and decides the value passed to showNotEntitledToast. An empty card
 * list shows the overlay, whose retry button re-reports the selected channel label.
 */
package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ads.timeline.buildComponentList
import app.ads.timeline.findSelectedChannel
import app.ads.timeline.insertScheduleGaps
import app.ads.timeline.showNotEntitledToast
import app.analytics.events.PaginationController
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.databinding2.ComponentTabbedContentDetailScheduleBinding
import app.di.KoinHelper
import app.hero.mapping.toChannel
import app.playlist.presenter.EntitlementChecker
import app.ui.content.labels.TabbedContentView
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel
import com.diy.watcher.R
import kotlin.jvm.JvmOverloads
import androidx.lifecycle.LifecycleOwner
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * View for component_tabbed_content_detail_schedule.xml
 * Schedule-specific extension of TabbedContentView.
 */
open class TabbedContentScheduleView @JvmOverloads constructor(
    context: Context,
    val pageAlias: String?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    lifecycleOwner: LifecycleOwner?,
    private val selectionListener: ItemClickListener<LabelsModel>? = null,
    itemsListener: ItemClickListener<ListVideoModel>? = null,
    paginationController: PaginationController? = null
) : TabbedContentView(context, attrs, defStyle, selectionListener, itemsListener, NetworkFilterAdapter(), ScheduleCardAdapter(lifecycleOwner), paginationController),
    KoinComponent {

    private val channelPlaybackPresenter: EntitlementChecker by inject()

    /**
     * This is assigned in getBindingView during superclass construction, and the init block below
     * reads it, so it must be set by then.
     */
    lateinit var binding: ComponentTabbedContentDetailScheduleBinding

    init {
        binding.labelsRecyclerView.linksRecyclerView.adapter = labelsAdapter
        binding.labelsRecyclerView.linksRecyclerView.setHasFixedSize(true)

        binding.itemsRecyclerView.adapter = itemsAdapter

        setErrorLayoutVisibility(false)
    }

    private fun setErrorLayoutVisibility(visible: Boolean) {
        binding.errorOverlay?.errorOverlayViewGroup?.isVisible = visible
    }

    private fun setSectionTitle(model: TabbedContentModel) {
        val view = binding.sectionTitle

        view.text = model.title

        val items = itemsAdapter?.itemsList
        val firstItem = items?.firstOrNull()
        // The title is only visible when the first card is live. That card comes from the
        // adapter's new list rather than model.items, and an empty list hides the title.
        view.visibility = if (firstItem?.isLive == true) View.VISIBLE else View.GONE
    }

    override fun bind(model: TabbedContentModel) {
        super.bind(model)
        // A model with no items but a renderer that builds components still gets a non-empty card
        // list and no error overlay.
        itemsAdapter?.itemsList = (
            when {
                model.items.isNotEmpty() -> {
                    val selectedChannelComponent = model.componentRenderer.findSelectedChannel()
                    model.items.insertScheduleGaps(
                        selectedChannelComponent?.toChannel(channelPlaybackPresenter.userSession)
                    )
                } else -> {
                    model.componentRenderer.buildComponentList(channelPlaybackPresenter.userSession)
                }
            }
        )
        labelsAdapter.itemsList = model.labels

        // This call must follow the adapter assignment, because setSectionTitle inspects the
        // adapter's new list.
        setSectionTitle(model)

        val firstItem = model.items.firstOrNull()
        // This is null whenever model.items is empty, even if the renderer supplied the cards.
        val firstItemPlaybackAllowed = firstItem?.playbackAllowed
        val playbackAllowed =
            channelPlaybackPresenter.isEntitled(firstItemPlaybackAllowed, pageAlias, false)
        context.showNotEntitledToast(playbackAllowed)
        // A null adapter or list counts as not empty, so the overlay stays hidden.
        val isEmpty = itemsAdapter?.itemsList?.isEmpty() == true
        setErrorLayoutVisibility(isEmpty)

        if (isEmpty) {
            binding.errorOverlay?.apply {
                errorOverlayViewGroup.visibility = View.VISIBLE
                errorMessage.text = context.getString(R.string.error_common_message)
                errorTitle.text = context.getString(R.string.error_title)
                // Retry reloads nothing; it only reports the selected channel label again.
                retryButton.setOnClickListener {
                    selectChannel(model)
                }
            }
        }
    }

    // Reports the label of the currently selected channel filter option to the selection listener
    private fun selectChannel(model: TabbedContentModel) {
        // For example, with filterGroups ids ["genre.id", "channel.id"], the index is 1. If
        // selectedFilterIds[1] is "c7" and the channel items' ids are ["c3", "c7"], index becomes
        // 1 and labels[1] is reported.
        val channelFilterIndex = model.componentRenderer.parent.filterGroups.indexOfFirst { (id) ->
            id == "channel.id"
        }
        if (channelFilterIndex < 0) return
        val index = model.componentRenderer.getItemsByFilter("channel.id").indexOfFirst { (id) ->
            id == model.componentRenderer.parent.selectedFilterIds[channelFilterIndex]
        }
        if (index < 0) return
        selectionListener?.onItemClick(model.labels[index], index)
    }

    override fun getBindingView(): View {
        binding = ComponentTabbedContentDetailScheduleBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    /**
     * Supplies the Koin container from which inject() resolves channelPlaybackPresenter.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()
}
