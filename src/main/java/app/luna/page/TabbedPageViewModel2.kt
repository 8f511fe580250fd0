/*
 * Drives a tabbed page by loading the content of the selected tab into the shared component list.
 * When a page loads, an optional 1-based defaultTabIndex attribute picks the tab, and the index is
 * recorded on tabbedPageTabsComponentFilter and published through tabIndexSubject. A tab load
 * resolves the page item's link alias to a collection id, fetches that collection and maps it to
 * components. It stores them on the filter, merges them into lunaComponents and refreshes the
 * list. Clicks in the tabs container re-merge the stored components without fetching again.
 */
package app.luna.page

import app.article.model.Collection
import app.article.model.Link
import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.PageLoadRequest
import app.page.loader.PageLoaderFactory
import app.page.loader.PageLoaderFactory2
import app.page.loader.PageLoaderParams
import app.playback.CollectionErrorHandler
import app.playback.LinkLoader
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SLink
import io.reactivex.rxkotlin.addTo
import io.reactivex.Single
import androidx.lifecycle.MutableLiveData

class TabbedPageViewModel2(val getCollectionUseCase: CollectionErrorHandler, val getLinkUseCase: LinkLoader) : LunaPageViewModel() {
    /**
     * Set only by loadPage, from a non-null page; loadTabLink starts a fetch only when it is set,
     * which lets decomposeCollection unwrap it with !!.
     */
    var currentPage: Page? = null
    /**
     * Zero-based, and kept across loads whose page has no usable defaultTabIndex.
     */
    var selectedTabIndex: Int = 0
    val tabIndexSubject = MutableLiveData<Int>()

    private fun refreshLunaComponents(list: List<CollectionComponent>) {
        // Used as the page loader's callback, so every page load that merges components with the
        // true flag also starts loading the current tab.
        setLunaComponents(lunaPageComponents.tabbedPageTabsComponentFilter.mergeComponents(lunaComponents, list, true))
        loadTabLink()
    }

    /**
     * Yields an empty string when the linked content is not an SCollection or has no id, and that
     * empty id is still passed on to fetchCollection.
     */
    private fun linkToCollectionId(sLink: SLink): String {
        var str: String?
        val linkedContent = sLink.linkedContent
        if (linkedContent is SCollection) {
            str = (linkedContent as SCollection).id
        } else {
            str = null
        }
        if (str != null) {
            return str
        }
        return ""
    }

    private fun fetchCollection(collectionId: String): Single<SCollection> {
        // A failed fetch goes down the single error path to logLinkError.
        return getCollectionUseCase.getCollectionByFilters(collectionId, emptyMap())
    }

    private fun decomposeCollection(sCollection: SCollection): List<CollectionComponent> {
        val pageMapper = lunaPageComponents.pageMapper
        val page = currentPage!!
        val lastPage = lastPage
        val pageLoadRequest = lastPage.pageLoadRequest
        
        // The query filter of the last page request goes to addItems, or null when the map has no
        // "contentFilter[query]" key.
        val addItemsParams: Map<String, String> = pageLoadRequest.contentFiltersMap
        
        val collection = Collection.fromCollection(sCollection)
        val list = ArrayList<CollectionComponent>()
        pageMapper.addItems(collection, list, page, addItemsParams["contentFilter[query]"])
        pageMapper.applyRequestTime(list, pageLoadRequest)
        return list
    }

    /**
     * The components are kept so that a container click can re-merge them without a fetch, and
     * lastPageIndex records which tab they belong to.
     */
    private fun storeComponents(list: List<CollectionComponent>) {
        val pageComponentsState = lunaPageComponents.tabbedPageTabsComponentFilter
        pageComponentsState.pageComponents = list
        pageComponentsState.lastPageIndex = pageComponentsState.currentPage
    }

    private fun applyTabComponents(list: List<CollectionComponent>) {
        setLunaComponents(lunaPageComponents.tabbedPageTabsComponentFilter.mergeComponents(lunaComponents, list, false))
    }

    private fun onTabComponentsApplied() {
        refreshComponentList(lunaComponents)
    }

    override fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {
        lunaPageComponents.componentFocusHelper.submitItems(componentRenderers)
    }

    private fun selectFirstTab() {
        // Drops the previous tab's content by keeping at most the first component, before new tab
        // components are merged in.
        setLunaComponents(lunaComponents.take(1))
    }

    private fun loadTabLink() {
        val page = currentPage
        var link: Link?
        if (page != null) {
            // An index outside the items, such as -1, gives no link, so no fetch starts.
            link = page.items.getOrNull(lunaPageComponents.tabbedPageTabsComponentFilter.currentPage)?.link
        } else {
            link = null
        }
        var alias: String?
        if (link != null) {
            alias = link.alias
        } else {
            alias = null
        }
        if (alias != null) {
            // Clearing disposes any in-flight tab request, so a slow earlier tab cannot overwrite
            // the newer one.
            compositeDisposable.clear()
            // The steps run in order: alias to link, link to collection id, fetch, map to
            // components, store, then merge. The list refresh runs only on success, and an error
            // at any step goes to logLinkError.
            val disposable = getLinkUseCase.getLink(alias).map(this::linkToCollectionId).flatMap(this::fetchCollection).map(this::decomposeCollection).doOnSuccess(this::storeComponents).flatMap { components -> Single.fromCallable { applyTabComponents(components) } }.compose(requestTransformer()).subscribe({ _ -> onTabComponentsApplied() }, this::logLinkError)
            disposable.addTo(compositeDisposable)
        }
    }

    override fun getPageRequester(): PageLoaderFactory {
        return PageLoaderFactory2(PageLoaderParams(this::requestTransformer, this::refreshLunaComponents, compositeDisposable))
    }

    override fun onComponentItemClicked(lunaComponent: CollectionComponent, item: Any, componentRenderer: ComponentRenderer?) {
        val componentId = lunaComponent.componentId
        if (componentId == "tabbed-page") {
            // The item must be an Int tab index here, otherwise the cast throws.
            lunaPageComponents.tabbedPageTabsComponentFilter.currentPage = item as Int
            tabIndexSubject.value = item
            selectFirstTab()
            loadTabLink()
        } else if (componentId == "tabbed-page-tabs-container") {
            if (item is Int) {
                // Cancels any tab fetch in flight, then republishes the index of the tab whose
                // components are stored and shows those components again.
                compositeDisposable.clear()
                tabIndexSubject.value = lunaPageComponents.tabbedPageTabsComponentFilter.lastPageIndex
                lunaPageComponents.tabbedPageTabsComponentFilter.selectedTabIndex = item
                selectFirstTab()
                val pageComponentsState = lunaPageComponents.tabbedPageTabsComponentFilter

                setLunaComponents(pageComponentsState.mergeComponents(lunaComponents, pageComponentsState.pageComponents, false))
                refreshComponentList(lunaComponents)
            }
        } else {
            super.onComponentItemClicked(lunaComponent, item, componentRenderer)
        }
    }

    override fun loadPage(pageLoadRequest: PageLoadRequest, page: Page?, z: Boolean) {
        if (pageTabs.isEnabled() && z) {
            // Clears the loading state only when pageTabs is enabled and the z flag is set.
            loadingStateEmitter.value = null
        }
        if (page != null) {
            currentPage = page
            val component = page.component

            if (component != null) {
                val customAttributes = component.customAttributes
                if (customAttributes?.containsKey("defaultTabIndex") == true) {
                    val str = customAttributes["defaultTabIndex"]
                    val intOrNull: Int?
                    if (str != null) {
                        intOrNull = str.toIntOrNull()
                    } else {
                        intOrNull = null
                    }
                    
                    // defaultTabIndex is 1-based
                    if (intOrNull != null) {
                        // For example "3" gives 2, while "0" gives -1, which later finds no item.
                        // A non-numeric value leaves the previous index.
                        selectedTabIndex = intOrNull - 1
                        lunaPageComponents.tabbedPageTabsComponentFilter.currentPage = selectedTabIndex
                        tabIndexSubject.value = selectedTabIndex
                    }
                }
            }
        }
        if (pageTabs.isEnabled() && z) {
            // Points both the stored and the current tab index at selectedTabIndex, so later
            // container clicks republish the tab that is about to load.
            lunaPageComponents.tabbedPageTabsComponentFilter.run { lastPageIndex = selectedTabIndex
                currentPage = lastPageIndex
            tabIndexSubject.value = lastPageIndex}
            selectFirstTab()
            loadTabLink()
        }
        // The base load runs after the tab state is set up.
        super.loadPage(pageLoadRequest, page, z)
    }

    override fun isPageRefreshEnabled() = false
    private fun logLinkError(th: Throwable) {}
}
