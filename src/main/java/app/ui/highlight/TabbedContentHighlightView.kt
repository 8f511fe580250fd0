/*
 * Highlight view that shows a list of items under a label row, plus an error overlay when the list
 * ends up empty. bind stores the model in lastModel, fills both adapters, sets the section title,
 * checks entitlement and wires the retry button. Retry clicks and favorite-state changes both go
 * through dispatchChannelSelection, which turns the selected channel filter id into a label for
 * selectionListener.
 */
package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.account.viewmodels.FavoriteViewModel
import app.ads.timeline.buildComponentList
import app.ads.timeline.findChannelIdIndex
import app.ads.timeline.findSelectedChannel
import app.ads.timeline.insertScheduleGaps
import app.ads.timeline.showNotEntitledToast
import app.analytics.events.PaginationController
import app.article.model.Channel
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.databinding2.ComponentTabbedContentHighlightBinding
import app.hero.mapping.ComponentMapper
import app.playlist.presenter.EntitlementChecker
import app.ui.content.labels.TabbedContentView
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel
import com.diy.watcher.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Subclasses and callers must pass a viewModelStoreOwner that is also a LifecycleOwner, because
 * favStateChangeViewModel casts it to one.
 */
open class TabbedContentHighlightView @JvmOverloads constructor(
    context: Context,
    val pageAlias: String?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val lifecycleOwner: LifecycleOwner? = null,
    private val selectionListener: ItemClickListener<LabelsModel>? = null,
    itemListener: ItemClickListener<ListVideoModel>? = null,
    paginationController: PaginationController? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
) : TabbedContentView(
    context,
    attrs,
    defStyleAttr,
    selectionListener,
    itemListener,
    NetworkFilterAdapter(),
    HighlightCardAdapter(lifecycleOwner),
    paginationController
), KoinComponent {

    lateinit var binding: ComponentTabbedContentHighlightBinding

    private val channelPlaybackPresenter: EntitlementChecker by inject()
    private val favStateChangeViewModel: FavoriteViewModel by (viewModelStoreOwner as LifecycleOwner).viewModel()

    init {
        binding.labelsRecyclerView.linksRecyclerView.apply {
            adapter = labelsAdapter
            setHasFixedSize(true)
        }
        binding.itemsRecyclerView.apply {
            adapter = itemsAdapter
        }
        setErrorLayoutVisibility(false)
        lifecycleOwner?.let {
            // Clearing this owner's observers before adding one stops repeated constructions with
            // the same owner from stacking observers.
            favStateChangeViewModel.favoriteState.removeObservers(it)
            favStateChangeViewModel.favoriteState.observe(it, FavStateObserver(this))
        }
    }

    /**
     * Null until the first bind. The favorite observer and getSelectedChannel both treat null as
     * nothing to act on.
     */
    internal var lastModel: TabbedContentModel? = null

    override fun getBindingView(): View {
        binding = ComponentTabbedContentHighlightBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    private fun setErrorLayoutVisibility(isErrorLayoutVisible: Boolean) {
        binding.errorOverlay.errorOverlayViewGroup.visibility =
            if (isErrorLayoutVisible) {
                VISIBLE
            } else {
                GONE
            }
    }

    //should be the only place to set visibility(keep logic consistent)
    private fun setSectionTitle(model: TabbedContentModel) {
        binding.sectionTitle.apply {
            text = model.title
            visibility =
                itemsAdapter?.itemsList?.firstOrNull()?.isLive?.let {
                    if (it) VISIBLE else GONE
                } ?: GONE
        }
    }

    override fun bind(model: TabbedContentModel) {
        // Set first because getSelectedChannel, called while the items are built, reads lastModel
        // and must see this model.
        lastModel = model
        super.bind(model)

        itemsAdapter?.itemsList = (
            model.items.takeIf {
                it.isNotEmpty()
            }?.let {
                it.insertScheduleGaps(getSelectedChannel())
            } ?: buildComponentList(
                model.componentRenderer,
                channelPlaybackPresenter.userSession
            )
        )
        labelsAdapter.itemsList = model.labels
        setSectionTitle(model)

        val selectedVideoModel = itemsAdapter?.itemsList?.firstOrNull()
        // With no first item, blocked is false, so the entitlement check receives true.
        val blocked = selectedVideoModel?.isChannelBlocked == true
        val allowed = channelPlaybackPresenter.isEntitled(!blocked, pageAlias, false)
        showNotEntitledToast(context, allowed)

        // A null items adapter yields false here, so the overlay stays hidden.
        val showError = itemsAdapter?.itemsList?.isEmpty() == true
        setErrorLayoutVisibility(showError)
        if (showError) {
            binding.errorOverlay.apply {
                errorOverlayViewGroup.visibility = VISIBLE
                errorMessage.text = context.getString(R.string.error_common_message)
                errorTitle.text = context.getString(R.string.error_title)
                // The listener captures this model, so a click re-dispatches selection for it even
                // after a later bind has replaced lastModel.
                retryButton.setOnClickListener(ErrorRetryListener(this@TabbedContentHighlightView, model))
            }
        }
    }

    // Notifies the selection listener with the label of the currently selected channel
    internal fun dispatchChannelSelection(model: TabbedContentModel) {
        // The selected id at the channel filter's index is located among the renderer's channel.id
        // items, and that position is used in model.labels. Example: ids a, b, c with b selected
        // give position 1, so labels[1] is sent with 1. With no match the position is -1,
        // getOrNull returns null and nothing is sent.
        val renderer = model.componentRenderer
        val channelFilterIndex = renderer.findChannelIdIndex()
        val schedules = renderer.getItemsByFilter("channel.id")
        val position = schedules.indexOfFirst { s -> s.id == renderer.parent.selectedFilterIds[channelFilterIndex] }
        val label = model.labels.getOrNull(position) ?: return
        selectionListener?.onItemClick(label, position)
    }

    private fun getSelectedChannel(): Channel? =
        lastModel?.componentRenderer?.findSelectedChannel()?.let {
            ComponentMapper.toChannel(it, channelPlaybackPresenter.userSession)
        }
}
