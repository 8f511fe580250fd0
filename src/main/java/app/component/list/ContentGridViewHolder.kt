/*
 * Binds one section of a collection page into a ListWidget. On each bind it turns the renderer's
 * visible items into list models, merges in channel data or schedule gaps, and hands the result to
 * the grid with click and launch listeners. Horizontal rails page through an end-of-rail scroll
 * listener whose reachedEnd LiveData feeds BooleanStateObserver. Vertical lists page through the
 * controller's observe and a load-more button. The shared renderedItems set lets
 * ContentItemClickListener find clicked items by asset id. Entitlement for the first visible item
 * is checked last and reported with a toast.
 */
package app.component.list

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.ads.timeline.insertScheduleGaps
import app.ads.timeline.showNotEntitledToast
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.config.TemplateType
import app.analytics.events.PaginationController
import app.content.model.ListItem
import app.hero.mapping.getChannelList
import app.hero.mapping.isAnEPGLiveSchedule
import app.hero.mapping.itemsFromComponentItems
import app.hero.mapping.mergeChannelItems
import app.hero.mapping.toListItemModel
import app.links.data.UrlEventSender
import app.luna.RefreshState
import app.playlist.presenter.EntitlementChecker
import app.video.dialog.ActionHandler
import f.a.a.a.a.c.l.tabbedpage.TabbedPage
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject

class ContentGridViewHolder(
    val view: View,
    val clickListener: ComponentRenderer.ComponentListener,
    val lifecycleOwner: LifecycleOwner,
    val infinitePagination: PaginationController,
    val componentStateChangedLiveData: LiveData<RefreshState>,
) : ItemViewHolder(view), KoinComponent {

    /**
     * This set only grows, since each bind adds the visible items and nothing here clears it, so
     * items from earlier pages stay findable. Repeated items collapse by CollectionItem equality.
     */
    val renderedItems = mutableSetOf<CollectionItem>()

    /**
     * This cast throws if the holder's view is not a ListWidget.
     */
    val contentGrid = itemView as ListWidget
    private val horizontalScrollListener: EndOfRailScrollListener = EndOfRailScrollListener()
    val mediaManagerLazy = inject<UrlEventSender>()
    /**
     * Both inject calls are lazy and resolve from the global Koin context, so Koin must be started
     * before getPresenter or mediaManagerLazy.value is first read.
     */
    override fun getKoin(): Koin = org.koin.core.context.GlobalContext.get().koin
    private val presenterLazy = inject<EntitlementChecker>()

    init {
        // The scroll listener is only needed for horizontal rails
        if (contentGrid.config.isHorizontal) {
            contentGrid.setHorizontalScrollListener(horizontalScrollListener)
        }
        // removeObservers drops every observer this owner has on the LiveData, so only the
        // observer added next stays active for this owner.
        componentStateChangedLiveData.removeObservers(lifecycleOwner)
        componentStateChangedLiveData.observe(
            lifecycleOwner,
            ComponentStateObserver<RefreshState>(
                this,
            ),
        )
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        // This is null when nothing is visible, which leaves playbackAllowed null and skips the
        // entitlement block at the end of bind.
        val route = componentRenderer.visibleItems.firstOrNull()
        val playbackAllowed = route?.show?.primaryChannel?.playbackAllowed
        val searchQuery = componentRenderer.parent.pageRequest?.alias

        renderedItems.addAll(componentRenderer.visibleItems)

        with(contentGrid) {
            // An unknown templateId falls back to STANDARD.
            componentTemplate = TemplateType.findById(componentRenderer.parent.templateId) ?: TemplateType.STANDARD

            // Setup/Hide title if the row should have one
            if (componentRenderer.visibleItems.isNotEmpty()) {
                val title = componentRenderer.label
                sectionTitle?.apply {
                    text = title
                    visibility = if (config.hideTitle || title.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }

            // The renderer's parent state decides whether to load items or to reset the existing
            // views.
            if (componentRenderer.parent.state != RefreshState.Failed) {
                val itemModels = buildItemModels(componentRenderer)
                val channelList = componentRenderer.getChannelList(getPresenter().userSession)
                // The channel list takes priority over the EPG path. Only when neither applies are
                // the plain models used as they are.
                val merged = if (channelList.isNotEmpty()) {
                    mergeChannelItems(itemModels.toList(), channelList)
                } else if (componentRenderer.isAnEPGLiveSchedule()) {
                    // The EPG path builds from itemsFromComponentItems rather than itemModels. It
                    // then drops the first entry of the gap-inserted list.
                    componentRenderer.itemsFromComponentItems().insertScheduleGaps(null).drop(1)
                } else {
                    itemModels.toList()
                }
                setItems(merged)
            } else {
                // Reset existing views when loading failed
                resetTemplate(componentTemplate)
            }

            // This runs in both branches. It passes models rebuilt from visibleItems, not the
            // merged list given to setItems.
            bind(ContentItemClickListener(this, this@ContentGridViewHolder, componentRenderer), buildItemModels(componentRenderer).toList(), ContentItemLaunchListener(this, this@ContentGridViewHolder, componentRenderer))

            if (config.isHorizontal) {
                // On pages after the first, the rail is nudged 20 pixels right. On page 1 it jumps
                // back to the start.
                if (componentRenderer.getDataSource().currentPage != 1) {
                    recyclerView?.smoothScrollBy(20, 0)
                } else {
                    recyclerView?.scrollToPosition(0)
                }

                // Observe scroll end events
                horizontalScrollListener.reachedEnd.apply {
                    // Dropping the earlier observer first means a rebound holder requests pages
                    // only for the current renderer, not once per past bind.
                    removeObservers(lifecycleOwner)
                    observe(
                        lifecycleOwner,
                        BooleanStateObserver(
                            this@ContentGridViewHolder,
                            componentRenderer,
                        ),
                    )
                }
            }

            if (!config.isHorizontal) {
                // Vertical lists hand paging to the controller, and the button below offers a
                // manual load-more.
                infinitePagination.observe(componentRenderer)

                // This is the same as visibleItems.isNotEmpty() && getDataSource().hasNextPage().
                val loadMoreVisible = !(
                    componentRenderer.visibleItems.isEmpty() || (
                        componentRenderer.visibleItems.isNotEmpty() &&
                            !componentRenderer.getDataSource().hasNextPage()
                        )
                    )

                val onClickLoadMore: () -> Unit = {
                    infinitePagination.requestPagination(
                        componentRenderer,
                        ActionHandler.Action.Back,
                    )
                }

                loadMoreButton?.apply {
                    visibility = if (loadMoreVisible) View.VISIBLE else View.GONE
                    // The listener receives the same visibility flag along with the pagination
                    // request.
                    setOnClickListener(
                        ButtonClickListener(loadMoreVisible, onClickLoadMore),
                    )
                }
            }
        }
        playbackAllowed?.let {
            // The check uses the first visible item's playbackAllowed, the page alias and the tab
            // flag. The result drives both the toast and the entitlement update.
            val isEntitled = getPresenter().isEntitled(playbackAllowed, searchQuery, TabbedPage.isTabSelected)
            view.context.showNotEntitledToast(isEntitled)
            getPresenter().updateEntitlement(userSessionGranted = isEntitled, activeRouteUID = searchQuery)
        }
    }

    /**
     * The index passed is the item's position within visibleItems, so it restarts at 0 on every
     * bind.
     */
    fun buildItemModels(componentRenderer: ComponentRenderer): List<ListItem> =
        componentRenderer.visibleItems.mapIndexed { index, activeItem ->
            activeItem.toListItemModel(componentRenderer, index)
        }

    fun getPresenter() = presenterLazy.value

    companion object
}
