/*
 * Drives a tabbed page where the page's first item with a collection acts as a tab bar of taxonomy
 * nodes, and each tab loads its own page by URL. When the page requester's callback runs, it
 * resolves the first linked item's alias and maps the link to the default tab's URL. It then loads
 * that page, prepends the tab bar with a default tab inserted first, and renders the mapped
 * components. A click in the "taxonomy-container" component cancels any pending tab request and
 * loads the chosen tab's page, again with the tab bar on top. loadPage must set currentPage before
 * the callback runs, and defaultPageLinkToPageUrlMapper must run before addCategoriesToPage2,
 * which reads defaultPageTaxonomy and currentUrl.
 */
package app.luna.page

import androidx.lifecycle.MutableLiveData
import app.article.model.CollectionItem
import app.article.model.Page
import app.article.model.PageItem
import app.article.model.TaxonomyNode
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.PageLoadRequest
import app.page.loader.PageLoaderFactory
import app.page.loader.PageLoaderFactory2
import app.page.loader.PageLoaderParams
import app.playback.LinkLoader
import app.playback.PageByUrlRepository
import io.reactivex.rxkotlin.addTo as disposeWithComposite
import com.veltavo.sonicclient.model.SCollectionItem
import com.veltavo.sonicclient.model.SLink
import io.reactivex.disposables.Disposable

@Deprecated(message = "Custom implementations of LunaPageViewModels should be done on the client side")
class TabbedPageViewModel3(
    private val getLinkUseCase: LinkLoader,
    private val getPageFromUrlUseCase: PageByUrlRepository
) : LunaPageViewModel() {

    /**
     * Index of the clicked tab in the tab bar; once above zero and once categoriesBar is set, the
     * link mapper returns this tab's URL instead of the link's first route.
     */
    private var selectedTabPosition: Int = 0
    /**
     * Target of every page load request and the filter id marked as selected; it is lateinit, so
     * reading it before the mapper sets it throws.
     */
    private lateinit var currentUrl: String
    /**
     * Tab bar item with the default tab prepended, set by addCategoriesToPage2 and put first on
     * every tab page by decomposeTabPage.
     */
    private lateinit var categoriesBar: PageItem
    private val selectedIndexLiveData = MutableLiveData<Int>()
    private var selectedIndex = 0
    private var pendingIndex = 0
    /**
     * Next page index per tab index; a tab with no entry starts at 2, so getPageIndex gives 2, and
     * after incrementPageIndex it gives 3.
     */
    private val tabPageCounts = mutableMapOf<Int, Int>()
    /**
     * The current default-page or tab request, disposed before each new one so that only the
     * latest result renders.
     */
    private var tabDisposable: Disposable? = null
    private var currentPage: Page? = null
    /**
     * Built from the link's title and first route URL; it becomes the first item of the tab bar.
     */
    private lateinit var defaultPageTaxonomy: TaxonomyNode

    override fun isPageRefreshEnabled() = false

    override fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {
        lunaPageComponents.componentFocusHelper.submitItems(componentRenderers)
    }

    override fun getPageIndex() = tabPageCounts
        .getOrPut(selectedIndex) { 2 }

    override fun incrementPageIndex() {
        tabPageCounts[selectedIndex] = tabPageCounts.getOrPut(selectedIndex) { 2 } + 1
    }

    /**
     * The callback needs an item with a collection (the tab bar) and an item with a link. If
     * currentPage is null or the collection item is missing, nothing loads. If only the link is
     * missing, the old request is disposed and nothing replaces it.
     */
    override fun getPageRequester(): PageLoaderFactory = PageLoaderFactory2(
        PageLoaderParams(
            ::requestTransformer,
            { lunaComponents ->
                currentPage?.items?.firstOrNull { it.collection != null }?.let { categoriesPage ->
                    tabDisposable?.dispose()
                    tabDisposable = currentPage?.items
                        ?.firstOrNull { it.link != null }
                        ?.link?.alias
                        ?.let { defaultPageAlias ->
                            getLinkUseCase.getLink(defaultPageAlias)
                                .map { defaultPageLinkToPageUrlMapper(it) }
                                .flatMap { getPageFromUrlUseCase.loadPage(it, emptyMap()) }
                                .map { pageModel -> addCategoriesToPage2(categoriesPage, pageModel) }
                                .compose(requestTransformer())
                                .subscribe({
                                    renderComponents(it)
                                }, {
                                    // load errors are ignored
                                })
                                .also { it.disposeWithComposite(compositeDisposable) }
                        }
                }
            },
            compositeDisposable
        )
    )

    /**
     * Stores the link's default tab as [defaultPageTaxonomy] and returns the URL of the
     * selected tab, which also becomes [currentUrl].
     */
    fun defaultPageLinkToPageUrlMapper(link: SLink): String {
        // Example: a link titled "News" whose first route URL is "/news" gives a default tab
        // "News" pointing at "/news"; a missing title or route becomes an empty string.
        link.apply {
            val defaultTabName = title ?: ""
            val defaultTabPageUrl =
                linkedContentRoutes?.firstOrNull()?.url ?: ""

            defaultPageTaxonomy = TaxonomyNode(
                defaultTabName,
                emptyList(),
                defaultTabPageUrl,
                "",
                null,
                null,
                null
            )
        }
        // With selectedTabPosition 2, the URL comes from the tab bar's third item; at position 0,
        // or before the bar exists, it comes from the link's first route.
        return (if (selectedTabPosition > 0 && ::categoriesBar.isInitialized) {
            categoriesBar.collection?.items?.get(selectedTabPosition)?.taxonomyNode?.pageUrl ?: ""
        } else {
            link.linkedContentRoutes?.firstOrNull()?.url ?: ""
        }).apply {
            currentUrl = this
        }
    }

    private fun decomposeTabPage(
        pageUrl: String,
        pageModel: Page
    ): List<CollectionComponent> {
        // Builds a new item list with the stored tab bar first, leaving the loaded page's own list
        // untouched.
        val pagesClone = pageModel.items.toMutableList().apply {
            add(0, categoriesBar)
        }
        val pageClone = pageModel.copy(items = pagesClone)

        // The request targets the tab's URL, because currentUrl changes only after the load
        // succeeds.
        return lunaPageComponents.pageMapper.mapPage(
            page = pageClone,
            pageLoadRequest = PageLoadRequest(
                targetPage = pageUrl
            )
        )
    }

    private fun addCategoriesToPage2(
        categoriesPageItem: PageItem,
        pageModel: Page
    ): List<CollectionComponent> {
        lunaPageComponents.pageMapper.run {
            // Inserts a blank collection item carrying defaultPageTaxonomy at index 0, so tabs [A,
            // B] become [default, A, B]; without a collection, the item is copied with a null
            // collection.
            categoriesBar = categoriesPageItem.let { categoriesPage ->
                val originalItems = categoriesPage.collection?.items ?: emptyList()
                val processedItems = originalItems.toMutableList().apply {
                    add(
                        0,
                        CollectionItem.Factory.create(SCollectionItem(), null).copy(
                            taxonomyNode = defaultPageTaxonomy
                        )
                    )
                }
                val itemsCollection = categoriesPage.collection?.copy(items = processedItems)
                categoriesPage.copy(collection = itemsCollection)
            }

            // Maps the page with the tab bar first and currentUrl as the target, then publishes
            // the result the same way onComponentsUpdated does.
            return pageModel.copy(
                items = mutableListOf<PageItem>().apply {
                    addAll(pageModel.items)
                    add(
                        index = 0,
                        element = categoriesBar
                    )
                }
            ).run {
                mapPage(
                    page = this,
                    pageLoadRequest = PageLoadRequest(
                        targetPage = currentUrl
                    )
                )
            }.apply {
                lunaPageComponents.tabbedPageTabsComponentFilter.pageComponents = this
                setLunaComponents(this)
                firstOrNull()?.selectedFilterIds?.add(currentUrl)
            }
        }
    }

    private fun onTabPageLoaded(
        pageUrl: String,
        components: List<CollectionComponent>
    ) {
        // Runs after doOnSuccess has already published the tab's components, so the URL becomes
        // current only after they are set.
        currentUrl = pageUrl
        renderComponents(lunaComponents)
    }

    override fun onCleared() {
        super.onCleared()

        // Clearing the composite disposes every default-page and tab subscription added to it.
        compositeDisposable.clear()
    }

    override fun onComponentsUpdated(
        lunaComponents: List<CollectionComponent>
    ) {
        lunaPageComponents.tabbedPageTabsComponentFilter.pageComponents = lunaComponents
        setLunaComponents(lunaComponents)
        // Marks the current URL as selected on the first component; currentUrl must already be
        // initialised.
        lunaComponents.firstOrNull()?.selectedFilterIds?.add(currentUrl)
    }

    override fun getPageLoadRequest(): PageLoadRequest = PageLoadRequest(
        targetPage = currentUrl
    )

    override fun onComponentItemClicked(
        lunaComponent: CollectionComponent,
        item: Any,
        renderer: ComponentRenderer?
    ) {
        // Only clicks in the tab bar switch tabs; every other component gets the base handling.
        if (lunaComponent.componentId == "taxonomy-container") {
            // indexOf gives -1 for a node not in the bar, and 0 only when the bar has no
            // collection.
            selectedTabPosition = categoriesBar
                .collection?.items
                ?.map { it.taxonomyNode }
                ?.indexOf(item as TaxonomyNode) ?: 0
            lunaPageComponents.componentFocusHelper.select(
                lunaComponent.componentId
            )

            val taxonomyItem = item as TaxonomyNode
            selectedIndex = categoriesBar
                .collection?.items
                ?.indexOfFirst {
                    it.taxonomyNode == taxonomyItem
                } ?: 0
            // Resets the clicked tab's counter to the same starting value getPageIndex uses.
            tabPageCounts[selectedIndex] = 2

            tabDisposable?.dispose()
            // A tab with an empty URL loads nothing and leaves tabDisposable null.
            tabDisposable = taxonomyItem.pageUrl
                .takeIf { it.isNotEmpty() }
                ?.let { pageUrl ->
                    getPageFromUrlUseCase.loadPage(pageUrl, emptyMap())
                        .map { page ->
                            decomposeTabPage(
                                pageUrl = pageUrl,
                                pageModel = page
                            )
                        }
                        .doOnSuccess { lunaComponents ->
                            val firstComponent = lunaComponents.firstOrNull()
                            // If the first component holds the clicked tab, its selected filter
                            // ids are replaced by that tab's URL alone.
                            val selectedComponentItem = firstComponent
                                ?.componentItems
                                ?.find {
                                    it.taxonomyNode == taxonomyItem
                                }
                            if (selectedComponentItem != null) {
                                lunaComponents.first().selectedFilterIds.apply {
                                    clear()
                                    add(taxonomyItem.pageUrl)
                                }
                            }
                            lunaPageComponents.tabbedPageTabsComponentFilter.pageComponents =
                                lunaComponents
                            setLunaComponents(lunaComponents)
                        }
                        .compose(requestTransformer())
                        .subscribe({
                            onTabPageLoaded(
                                pageUrl = pageUrl,
                                components = it
                            )
                        }, {
                            // load errors are ignored
                        })
                        .also { it.disposeWithComposite(compositeDisposable) }
                }

        } else {

            super.onComponentItemClicked(lunaComponent, item, renderer)
        }
    }

    override fun loadPage(
        pageRequestObject: PageLoadRequest,
        pageModel: Page?,
        isInitialLoad: Boolean
    ) {
        // A null pageModel keeps the previous currentPage.
        pageModel?.let {
            currentPage = it
        }

        // An initial load resets the tab position, index, counters and live index to the first tab
        // before the base load.
        if (isInitialLoad) {
            selectedTabPosition = 0
            selectedIndex = 0
            tabPageCounts.clear()
            pendingIndex = 0
            selectedIndexLiveData.value = 0
        }

        super.loadPage(
            pageRequestObject,
            pageModel,
            isInitialLoad
        )
    }
}
