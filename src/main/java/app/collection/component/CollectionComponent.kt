/*
 * Holds one page component's collection items, filter groups and request state, and loads its
 * collection from the server. Items arrive through submitItems, which keeps only supported kinds
 * and fires onFilterChanged when the list actually changes. requestPage builds the request
 * parameters from the filters and the query and decides which earlier request to cancel. It then
 * maps the response, reports it to the caller's callback and moves the RefreshState. componentId
 * must be set before requestPage runs, and template renderers are built once, on first access.
 */
package app.collection.component

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.parseKeyValuePairs
import app.article.model.Collection
import app.article.model.CollectionItem
import app.article.model.Filter
import app.article.model.FilterOption
import app.article.model.Page
import app.article.model.Pagination
import app.article.model.StatusBadge
import app.article.model.Video
import app.luna.RefreshState
import app.luna.StateCallback
import app.luna.StateListener
import app.pageloader.state.ScrollPosition
import app.pageloader.state.TabState
import app.pages.adapter.RendererCallback
import app.playback.CollectionErrorHandler
import app.video.dialog.ActionHandler
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

abstract class CollectionComponent(
    val templateId: String,
    val supportedComponentTypes: List<StatusBadge>
) : ItemsSink, StateCallback {

    /**
     * Accessing this before it is assigned throws; the value "tabbed-content" switches requestPage
     * to build its query from the selected filter options.
     */
    lateinit var componentId: String

    var isSelected = false
    var isExpanded = false

    /**
     * True while the component's items are still to be fetched (an async collection).
     */
    var isLoading = false

    /**
     * Insertion-ordered with no duplicates, so onState notifies each listener once, in the order
     * it was added.
     */
    val observers = linkedSetOf<StateListener>()
    var state: RefreshState = RefreshState.Hidden

    val templateItems: List<ComponentRenderer> get() = templateItemsLazy.value
    /**
     * createTemplateItems runs once, on the first read of templateItems, so a subclass's own
     * fields are already initialised when it runs.
     */
    private val templateItemsLazy: Lazy<List<ComponentRenderer>> = lazy { createTemplateItems() }

    // Notifies onFilterChanged whenever the items change
    var componentItems: List<CollectionItem> by Delegates.observable(emptyList()) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Called only when the new list is not equal to the old one, so reassigning an equal
            // list stays silent.
            onFilterChanged?.invoke()
        }
    }

    var onFilterChanged : (() -> Unit)? = null

    var sectionTitle = ""
    var sectionSubtitle = ""
    var collectionId = ""

    val filterGroups = mutableListOf<Filter>()
    /**
     * Read by position alongside filterGroups for tabbed content, so it needs at least as many
     * entries as filterGroups.
     */
    val selectedFilterIds = mutableListOf<String>()

    var baseQuery = ""

    var pageRequest: Page? = null
    var requestParams: Map<String, String>? = null

    var pageHandler: ClickAction? = null

    lateinit var pagination: Pagination

    private var requestDisposable: Disposable? = null
    /**
     * The refresh type of the request in flight; it is cleared when that request ends, so a FILTER
     * request can tell whether a REFRESH is still running.
     */
    private var lastRefreshType: RefreshType? = null

    init {
        Bundle()
    }

    open fun isFilterable(): Boolean = false

    abstract fun createTemplateItems(): List<ComponentRenderer>

    override fun onState(state: RefreshState) {
        this.state = state
        observers.forEach { it.onState(state) }
    }

    override fun submitItems(items: List<CollectionItem>, replace: Boolean) {
        // Items whose kind is not supported are dropped; with replace false they are appended, so
        // existing [A] plus [B, C] gives [A, B, C].
        val filteredItems = items.filter { it.kind in supportedComponentTypes }

        componentItems = if (replace) {
            filteredItems
        } else {
            componentItems + filteredItems
        }
    }

    /**
     * Yields an empty list when no group has this id or the group has no options.
     */
    open fun getFilterOptions(filterId: String): List<FilterOption> =
        filterGroups.firstOrNull { it.id == filterId }?.options.orEmpty()

    /**
     * A missing map or key gives an empty string, and toBoolean is true only for "true" in any
     * letter case.
     */
    open fun shouldRefresh(): Boolean = requestParams?.get("shouldRefresh").orEmpty().toBoolean()

    fun requestPage(
        requestDataParams: RequestDataParams,
        getCollectionUseCase: CollectionErrorHandler,
        pageMapper: PageModelMapper,
        requestTransformer: SingleTransformer<Collection, Collection>,
        callback: (Collection) -> Unit
    ) {
        // The state is told first, so a PAGINATION call that returns early below has still reached
        // onRequest. A REFRESH always disposes the previous subscription; a FILTER disposes it
        // unless the last request was a REFRESH. A PAGINATION never disposes, and it returns while
        // the previous subscription is not yet disposed.
        state.onRequest(this, requestDataParams.refreshType)

        // A filter request does not cancel a running refresh
        if (requestDataParams.refreshType == RefreshType.REFRESH ||
            (requestDataParams.refreshType == RefreshType.FILTER && lastRefreshType != RefreshType.REFRESH)) requestDisposable?.dispose()

        // First, start with filter params
        val filterParams = mutableMapOf<String, String>()

        // Check refresh type is Pagination and prevent simultaneous requests
        if (requestDataParams.refreshType == RefreshType.PAGINATION && requestDisposable?.isDisposed == false) return

        // Add filters
        if (requestDataParams.refreshType == RefreshType.PAGINATION || requestDataParams.refreshType == RefreshType.FILTER) filterParams += requestDataParams. filters

        // Add query information
        val queryParams = if (componentId != "tabbed-content") {
             // Request filters are merged only for PAGINATION and FILTER, and these query pairs
             // are always added.
             baseQuery.parseKeyValuePairs()
        } else {
            // special case for tabbed content: the selected filter options extend the query
            val generatedQuery = filterGroups.foldIndexed(baseQuery) { index, queryAppender, group ->
                val newQueryPart = group.options.firstOrNull { it.id == selectedFilterIds[index] } ?.parameter ?: return@foldIndexed queryAppender

                // With baseQuery "a=1" and selected parameters "b=2" and "c=3", this yields
                // "a=1,b=2,c=3"; a blank start gets no leading comma, and a group with no matching
                // option adds nothing.
                queryAppender + if (queryAppender.isNotBlank()) ",$newQueryPart" else newQueryPart
            }
            generatedQuery.parseKeyValuePairs()
        }

        // Added after the filters, so a query key overrides a filter with the same key.
        filterParams += queryParams

        // Recorded before subscribing, so a FILTER issued while this REFRESH runs will not cancel
        // it.
        lastRefreshType = requestDataParams.refreshType

        // doAfterTerminate clears lastRefreshType once the request ends, unless a newer request has
        // replaced it, so a later filter request is free to cancel the next one.
        var currentRequest: Disposable? = null
        // If the Single ends during subscribe, currentRequest is still null and cleanup runs
        // anyway; otherwise it runs only while this request is still the latest one.
        currentRequest = getCollectionUseCase
            .getCollectionByFilters(collectionId, filterParams)
            .map { it.toCollection2(pageMapper) }
            .compose { applyFilterTransform(requestDataParams, requestTransformer, it) }
            .doAfterTerminate { if (currentRequest == null || requestDisposable === currentRequest) disposeRequest(this) }
            .subscribe(
                { onCollectionLoaded(callback, it) },
                { onCollectionError(it) }
            )
        // The next PAGINATION call checks isDisposed on this value to decide whether to skip.
        requestDisposable = currentRequest
    }

    private fun onRequestFailed(callback: (CollectionComponent) -> Unit, throwable: Throwable) {
        state.onRetry(this)

        callback(this)
    }

    private fun onRequestCancelled() {
        lastRefreshType = null
        requestDisposable?.dispose()
    }

    private fun onVideoMapped(callback: (CollectionComponent) -> Unit, video: Video) {
        state.onFinish(this)

        // Update the active video of every item before calling back
        for (item in componentItems) {
            item.show?.activeVideoForShow = video
        }

        callback(this)
    }

    /**
     * The callback runs before onFinish, so if the callback throws, onFinish is not reached.
     */
    private fun onCollectionLoaded(callback: (Collection) -> Unit, collection2: Collection) {
        callback(collection2)

        state.onFinish(this)
    }

    /**
     * Only the state changes; the callback is not called and the error is not passed on.
     */
    private fun onCollectionError(e: Throwable) {
        state.onRetry(this)
    }

    data class Arguments(
        val parent: ViewGroup,
        val context: Context,
        val lifecycleOwner: LifecycleOwner,
        val itemClickListener: ComponentRenderer.ComponentListener,
        val titleClickListener: ComponentRenderer.ComponentKey,
        val focusListener: ComponentRenderer.ComponentTag,
        val pageEdgeReachedObservable: LiveData<TabState>,
        val pageScrollObservable: LiveData<ScrollPosition>,
        val paginationRequestListener: ActionHandler,
        val pageRequestListener: ItemClickListener?,
        val pageScrollController: RendererCallback,
        val recycledViewsPool: RecyclerView.RecycledViewPool?,
        val viewModelStoreOwner: ViewModelStoreOwner
    )

    /**
     * filters is ignored for REFRESH.
     */
    data class RequestDataParams(
        val refreshType: RefreshType,
        val filters: Map<String, String>
    )

    enum class RefreshType { PAGINATION, REFRESH, FILTER }

    companion object {
        internal fun SCollection.toCollection2(pageMapper: PageModelMapper): Collection {
            // pageMapper is unused; a null result throws inside map, so it reaches
            // onCollectionError.
            return Collection.fromCollection(this) ?: throw IllegalArgumentException("Required value was null.")
        }

        internal fun applyFilterTransform(requestDataParams: RequestDataParams, requestTransformer: SingleTransformer<Collection, Collection>, collection: Single<Collection>): SingleSource<Collection> {
            // Only FILTER requests go through the caller's transformer.
            return if (requestDataParams.refreshType == RefreshType.FILTER) requestTransformer.apply(collection)
            else collection
        }

        internal fun disposeRequest(component: CollectionComponent) {
            // Clearing lastRefreshType lets the next FILTER request cancel whatever runs next.
            component.requestDisposable?.dispose()
            component.lastRefreshType = null
        }

        /**
         * Mapping from sonic object into data layer model
         */
        private fun SVideo.toVideoModel(): Video = Video.fromSonic(this)

    }
}
