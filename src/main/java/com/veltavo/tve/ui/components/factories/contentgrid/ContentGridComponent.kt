/*
 * Picks and builds the grid view for a content grid component, based on its template id and the id
 * of the page that holds it. The component's one renderer sets vertical layout and columns for the
 * poster-secondary ids, and forwards page-state changes through a LiveEvent to the ContentGridView
 * it wraps around the chosen grid. createView registers the component as a lifecycle observer, so
 * destroying that owner disposes the shared ScreenState's disposables. That same injected
 * ScreenState also decides whether padding is hidden for poster-secondary templates.
 */
package com.veltavo.tve.ui.components.factories.contentgrid

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.diy.watcher.R
import dc.Component
import dc.ComponentRenderer
import dc.ComponentView
import eg.ScreenState
import fg.GridLayoutConfig
import h9.PageState
import lc.LiveEvent
import lg.BaseGridView
import lg.ContentGridView
import lg.DefaultGridView
import lg.MetadataGridView
import lg.PosterSecondaryGridView
import lg.PremiumGridView
import lg.TabbedEpisodesGridView
import lg.TabbedPosterGridView
import lg.TabbedShowsGridView
import lg.WatchlistEpisodesGridView
import lg.WatchlistGridView
import lg.WatchlistShowsGridView
import org.koin.core.KoinComponent
import org.koin.core.inject
import q9.ContentType

/**
 * Accepts show, episode, video and collection content, and observes the lifecycle that createView
 * registers it with.
 */
class ContentGridComponent(
    templateId: String,
    private val context: Context,
) : Component(
    templateId,
    listOf(
        ContentType.Show,
        ContentType.Episode,
        ContentType.Video,
        ContentType.Collection
    )
), KoinComponent, DefaultLifecycleObserver {

    /**
     * Koin resolves this ScreenState only on the first read of value, in shouldHidePadding or
     * onDestroy.
     */
    private val lazyState: Lazy<ScreenState> = inject()

    companion object {
        // Templates that get a vertical grid, resource-defined columns and optional padding hiding
        // in portrait.
        private val POSTER_SECONDARY_IDS = listOf("poster-secondary", "poster-secondary-favorite")
    }

    /**
     * Returns a list holding one anonymous renderer that carries all grid behaviour.
     */
    override fun createRenderers(): List<ComponentRenderer> = listOf(
        object : ComponentRenderer(this) {
            // Created once per renderer and handed to every ContentGridView it builds, so states
            // posted in onStateChanged reach that view.
            private val stateEvents: LiveEvent<PageState> = LiveEvent()

            init {
                // Only the two poster-secondary ids change the default config; every other
                // template keeps the renderer's inherited config and columns.
                if (POSTER_SECONDARY_IDS.contains(templateId)) {
                    config = config.copy(isVerticalGrid = true)
                    setColumns(
                        when (templateId) {
                            "poster-secondary",
                            "poster-secondary-favorite" -> context.resources.getInteger(R.integer.poster_secondary_columns)
                            else -> -1
                        }
                    )
                }
            }

            override fun onStateChanged(state: PageState) { stateEvents.post(state) }

            override fun createView(arguments: Component.Arguments): ComponentView {
                // Registers the outer component, not the renderer, so onDestroy below runs when
                // this owner is destroyed.
                arguments.lifecycleOwner.lifecycle.addObserver(this@ContentGridComponent)
                val context = arguments.context
                // Page may be null; every page?.templateId check below is then false and takes the
                // non-page branch.
                val page = component.page
                val gridType = ContentGridType.fromTemplateId(templateId)
                val gridView: BaseGridView = when (gridType) {
                    ContentGridType.PREMIUM,
                    ContentGridType.PREMIUM_POSTER -> PremiumGridView(
                        context,
                        params = ContentGridParams(gridType = gridType)
                    )
                    // The same grid type renders differently by page: "my-list-page" gets the
                    // watchlist shows grid with the my-list empty layout shown on top, any other
                    // page the plain poster-secondary grid.
                    ContentGridType.POSTER_SECONDARY_ASSETS -> {
                        val isMyListPage = page?.templateId == "my-list-page"
                        if (isMyListPage) {
                            WatchlistShowsGridView(
                                context,
                                params = ContentGridParams(
                                    columns = context.resources.getInteger(R.integer.poster_secondary_columns),
                                    isVerticalGrid = true,
                                    hideGridDecoration = false,
                                    gridType = gridType,
                                    isEmptyPlaceHolderEnabled = true,
                                    noResultsRcv = R.layout.no_items_my_list_shows,
                                    showEmptyItemOnTop = true
                                )
                            )
                        } else {
                            PosterSecondaryGridView(
                                context,
                                params = ContentGridParams(
                                    columns = context.resources.getInteger(R.integer.poster_secondary_columns),
                                    isVerticalGrid = true,
                                    hideGridDecoration = false,
                                    gridType = gridType,
                                    isEmptyPlaceHolderEnabled = true,
                                    noResultsRcv = if (page?.templateId == "tabbed-shows-page") R.layout.no_items_browse_shows_poster_secondary else null
                                )
                            )
                        }
                    }
                    ContentGridType.WATCHLIST_FETCH_METADATA_GRID -> MetadataGridView(
                        context,
                        params = ContentGridParams(gridType = gridType)
                    )
                    ContentGridType.TABBED_GRID_EPISODES -> TabbedEpisodesGridView(
                        context,
                        params = ContentGridParams(gridType = gridType)
                    )
                    ContentGridType.TABBED_GRID_POSTER_SECONDARY -> TabbedPosterGridView(
                        context,
                        params = ContentGridParams(
                            isVerticalGrid = false,
                            gridType = gridType
                        )
                    )
                    ContentGridType.TABBED_GRID_SHOWS -> TabbedShowsGridView(
                        context,
                        params = ContentGridParams(
                            isVerticalGrid = false,
                            hideGridDecoration = false,
                            gridType = gridType
                        )
                    )
                    // Same columns, vertical layout and empty layout as the my-list branch above,
                    // but without showEmptyItemOnTop.
                    ContentGridType.WATCHLIST_POSTER_SECONDARY -> WatchlistShowsGridView(
                        context,
                        params = ContentGridParams(
                            columns = context.resources.getInteger(R.integer.poster_secondary_columns),
                            isVerticalGrid = true,
                            hideGridDecoration = false,
                            gridType = gridType,
                            isEmptyPlaceHolderEnabled = true,
                            noResultsRcv = R.layout.no_items_my_list_shows
                        )
                    )
                    // This and the two tabbed watchlist cases below use a horizontal grid with the
                    // episodes empty layout shown on top, and differ only in view class and grid
                    // type.
                    ContentGridType.WATCHLIST_GRID -> WatchlistGridView(
                        context,
                        params = ContentGridParams(
                            isVerticalGrid = false,
                            hideGridDecoration = false,
                            gridType = gridType,
                            isEmptyPlaceHolderEnabled = true,
                            noResultsRcv = R.layout.no_items_my_list_episodes,
                            showEmptyItemOnTop = true
                        )
                    )
                    ContentGridType.WATCHLIST_GRID_TABBED_SHOWS -> WatchlistShowsGridView(
                        context,
                        params = ContentGridParams(
                            isVerticalGrid = false,
                            hideGridDecoration = false,
                            gridType = gridType,
                            isEmptyPlaceHolderEnabled = true,
                            noResultsRcv = R.layout.no_items_my_list_episodes,
                            showEmptyItemOnTop = true
                        )
                    )
                    ContentGridType.WATCHLIST_GRID_TABBED_EPISODES -> WatchlistEpisodesGridView(
                        context,
                        params = ContentGridParams(
                            isVerticalGrid = false,
                            hideGridDecoration = false,
                            gridType = gridType,
                            isEmptyPlaceHolderEnabled = true,
                            noResultsRcv = R.layout.no_items_my_list_episodes,
                            showEmptyItemOnTop = true
                        )
                    )
                    else -> DefaultGridView(context)
                }
                // Column and layout settings come from the view's context, not the component's
                // constructor context.
                val layoutGridConfig = GridLayoutConfig(arguments.context)
                // Wraps the chosen grid with the event listener, lifecycle owner, layout config
                // and this renderer's state stream.
                return ContentGridView(
                    gridView,
                    arguments.eventListener,
                    arguments.lifecycleOwner,
                    layoutGridConfig,
                    stateEvents
                )
            }

            // Returning false marks the content as changed. For example, a "detail" template is
            // never equal, and two other renderers whose item lists are equal return true.
            override fun hasSameContent(componentRenderer: ComponentRenderer): Boolean {
                if (
                    component.templateId == "detail-favorite"
                    || component.templateId == "standard"
                    || component.templateId == "detail"
                ) {
                    return false
                }

                // An empty component that hides when empty is always reported as changed, even
                // against another empty list.
                if (component.hideWhenEmpty && items().isEmpty()) {
                    return false
                }

                // Compares by list equality, so order and each item's equals decide the result.
                return items() == componentRenderer.items()
            }
        }
    )

    override fun shouldHidePadding(): Boolean {
        // The && short-circuits, so templates outside POSTER_SECONDARY_IDS never resolve
        // ScreenState here.
        val shouldHidePaddingInPortrait =
            POSTER_SECONDARY_IDS.contains(templateId) && lazyState.value.hidePaddingInPortrait
        // When the flag is not set, the parent class's rule decides.
        return if (shouldHidePaddingInPortrait) true else super.shouldHidePadding()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Reading value here resolves the ScreenState if nothing has read it yet, then disposes
        // its disposables.
        lazyState.value.disposables.dispose()
    }
}
