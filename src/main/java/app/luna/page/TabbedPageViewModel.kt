/*
 * Specialises the page view model for tabbed pages. Loaded lists pass through refreshUiComponents,
 * which can reload loading components with items from a component of the same collection. It then
 * stores the list in the tabs filter and publishes it. A tab click rebuilds the shown components
 * from that stored list; other clicks go to the parent. Refreshes of pages with tabs clear the
 * loading state first.
 */
package app.luna.page

import app.article.model.Page
import app.collection.component.ComponentRenderer
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageTemplateEngine.PageRefreshStrategy
import app.luna.RefreshState
import app.page.loader.PageLoaderFactory
import app.page.loader.PageLoaderParams
import app.page.loader.TypedPageLoaderFactory
import app.pagination.items.PageComponentsState
import app.playback.TemplateEngineHolder
import app.video.actions.ActiveVideoHolder
import app.video.actions.InvokeItemAction

class TabbedPageViewModel(val getPageRefreshStrategyUseCase: TemplateEngineHolder) : LunaPageViewModel() {

    private val paginationEnabled = true

    override fun isPageRefreshEnabled(): Boolean {
        return paginationEnabled
    }

    /**
     * Builds a new factory on each call. The method references route request transformation and
     * loaded lists back to this view model, and the shared compositeDisposable is handed to it.
     */
    override fun getPageRequester(): PageLoaderFactory {
        val params = PageLoaderParams(
            ::requestTransformer,
            ::refreshUiComponents,
            compositeDisposable
        )
        return TypedPageLoaderFactory(params)
    }

    private fun refreshUiComponents(list: List<CollectionComponent>) {
        val lunaComponentsUpdater: ActiveVideoHolder = lunaPageComponents.lunaComponentsUpdater
        val strategy: PageRefreshStrategy = getPageRefreshStrategyUseCase.templateEngineFeature.config.pageRefreshStrategy
        val callback: (CollectionComponent) -> Unit = ComponentDataRequestReference(this)

        // Only a non-empty list under the whole-page strategy reuses items. Every other case goes
        // straight to the filter update below.
        if (list.isNotEmpty() && strategy == PageRefreshStrategy.WHOLE_PAGE) {
            // Groups are kept in insertion order by collection id. Every component joins its
            // group, loading or not, so a loading component can be the first match in its own
            // group.
            val metadataGroups = LinkedHashMap<String, MutableList<CollectionComponent>>()
            for (comp in list) {
                val key = comp.collectionId
                var group = metadataGroups[key]
                if (group == null) {
                    group = ArrayList()
                    metadataGroups[key] = group
                }
                group.add(comp)
            }

            // These are collected before the loop below moves components to Reloading, so those
            // state changes do not alter which components are handled.
            val loadingComps = ArrayList<CollectionComponent>()
            for (comp in list) {
                if (comp.state == RefreshState.Loading) {
                    loadingComps.add(comp)
                }
            }

            // Loading components take the items of the first component with the same collection id and reload them
            for (targetComp in loadingComps) {
                val matchingComps = metadataGroups[targetComp.collectionId] ?: continue

                val firstMatch = matchingComps.firstOrNull() ?: continue

                // For example, the list [A (id c, loaded), B (id c, Loading)] gives group c = [A,
                // B]. B takes A's items, enters Reloading, and its action asks this view model for
                // B's data.
                targetComp.componentItems = firstMatch.componentItems
                targetComp.onState(RefreshState.Reloading)

                val action = InvokeItemAction(callback, targetComp)
                targetComp.state.requestUpdate(targetComp, action)
            }
        }

        val tabsFilter: PageComponentsState = lunaPageComponents.tabbedPageTabsComponentFilter
        // The whole list is stored, and paging restarts at page 0. Tab clicks later merge from
        // this stored list.
        tabsFilter.pageComponents = list
        tabsFilter.currentPage = 0

        onCollectionUpdated(list)
    }

    override fun onComponentItemClicked(component: CollectionComponent, tab: Any, interactionCallback: ComponentRenderer?) {
        val id = component.componentId
        if (id == "tabbed-page-tabs-container" || id == "tabbed-component") {
            // A tab value that is not an Int is ignored, and the parent handler is not called
            // either.
            if (tab is Int) {
                val index = tab
                lunaPageComponents.tabbedPageTabsComponentFilter.selectedTabIndex = index

                // The components are set empty before the merge, so the merge reads lunaComponents
                // after that reset.
                setLunaComponents(emptyList())
                val filter: PageComponentsState = lunaPageComponents.tabbedPageTabsComponentFilter
                val merged = filter.mergeComponents(lunaComponents, filter.pageComponents, false)
                setLunaComponents(merged)

                refreshComponentList(lunaComponents)
            }
        } else {
            super.onComponentItemClicked(component, tab, interactionCallback)
        }
    }

    override fun loadPage(request: PageLoadRequest, metadata: Page?, isRefresh: Boolean) {
        // Only refreshes of pages with tabs clear the emitter value; first loads keep it.
        if (pageTabs.isEnabled() && isRefresh) {
            loadingStateEmitter.value = null
        }
        super.loadPage(request, metadata, isRefresh)
    }
}
