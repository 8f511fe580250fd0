package app.luna.page

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.model.Collection
import app.article.model.CollectionFilter
import app.ads.timeline.parseKeyValuePairs
import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ComponentState
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.di.modules5.AppKoinComponent
import app.image.glide.SingleEventLiveData
import app.luna.feature.NavBarFeature
import app.nav.pageload.handlers.PageRequestHandlerFactory
import app.page.loader.PageLoaderFactory
import app.pageloader.state.render.RenderState
import app.playback.CollectionErrorHandler
import app.video.dialog.ActionHandler
import app.video.view.PageViewContract
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.koin.core.get
import org.koin.core.inject
import timber.log.Timber

/**
 * Base of the page view models. A page load goes through the loader that [getPageRequester]
 * builds; the loaded components are kept in [lunaComponents], turned into renderers and posted on
 * [components] for the page view.
 */
abstract class LunaPageViewModel : ViewModel(), AppKoinComponent {

    val lunaPageComponents: LunaPageViewModelParameters by inject()

    private val getCollectionUseCase: CollectionErrorHandler by inject()

    val compositeDisposable = CompositeDisposable()

    /** Tabs of the page; a page view may switch their layout before the first load. */
    val pageTabs = PageTabs()

    /** The load state of the page; null while no load is reported. */
    val loadingStateEmitter = MutableStateFlow<ComponentState?>(null)

    val pageStateEmitter: Flow<ComponentState> = loadingStateEmitter.filterNotNull()

    val renderErrors = MutableSharedFlow<RenderState>(extraBufferCapacity = 1)

    val errorStateEmitter: Flow<RenderState> = renderErrors

    val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Renderers of the current components, as the page view shows them. */
    val components = MutableLiveData<List<ComponentRenderer>>()

    val componentsFlow = MutableStateFlow<List<CollectionComponent>>(emptyList())

    val clearAdapterEvents = MutableLiveData<Void?>()

    val pageLoader = PageLoadRequests()

    private val pageRequestHandlers by lazy { PageRequestHandlerFactory(get<NavBarFeature>().callbacks) }

    /** The pages that clicked items open, for the page's fragment to show. */
    val pageRequests: LiveData<PageLoadRequest> get() = pageRequestHandlers.pageLoadEvents

    private var currentComponents: List<CollectionComponent> = emptyList()

    val lunaComponents: List<CollectionComponent> get() = currentComponents

    protected lateinit var lastPage: PageLoadMode

    /** The next page of a collection to ask for; the first page comes with the page itself. */
    private var pageIndex = 2

    open fun isPageRefreshEnabled(): Boolean = true

    abstract fun getPageRequester(): PageLoaderFactory

    fun setLunaComponents(list: List<CollectionComponent>) {
        currentComponents = list
        componentsFlow.value = list
    }

    fun adapterEvents(): PageViewContract = lunaPageComponents.componentFocusHelper

    fun <T> requestTransformer(): SingleTransformer<T, T> = SingleTransformer { upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { loadingStateEmitter.value = ComponentState.ActiveState.Loading }
            .doOnSuccess { loadingStateEmitter.value = ComponentState.Idle }
            .doOnError { error ->
                loadingStateEmitter.value = ComponentState.Idle
                renderErrors.tryEmit(RenderState.PageRenderingError(error))
            }
    }

    /** The request a reload of the page asks for; by default the last requested one. */
    open fun getPageLoadRequest(): PageLoadRequest = lastPage.pageLoadRequest

    /** Reloads the page. */
    fun loadPage() {
        loadPage(getPageLoadRequest(), null, true)
    }

    /**
     * Starts a load of [request]; a preloaded [page] is shown without fetching it. A refresh
     * clears the adapter first.
     */
    open fun loadPage(request: PageLoadRequest, page: Page?, isRefresh: Boolean) {
        lastPage = if (request.pageLoadedHookType == ItemKind.ALIAS) {
            PageLoadMode.Alias(request)
        } else {
            PageLoadMode.Unfiltered(request)
        }
        if (isRefresh) {
            clearAdapterEvents.value = null
        }
        pageIndex = 2
        getPageRequester().createPageLoader(request).loadPage(page)
    }

    /** Takes the loaded components of the page and shows them. */
    open fun onCollectionUpdated(list: List<CollectionComponent>) {
        onComponentsUpdated(list)
        refreshComponentList(list)
    }

    /** Keeps the loaded components as the page's components. */
    open fun onComponentsUpdated(lunaComponents: List<CollectionComponent>) {
        setLunaComponents(lunaComponents)
    }

    fun renderComponents(list: List<CollectionComponent>) {
        onCollectionUpdated(list)
    }

    /** Builds the renderers of [list], filters them and posts them to the page view. */
    fun refreshComponentList(list: List<CollectionComponent>) {
        val renderers = lunaPageComponents.playerComponentFilter.filter(list.flatMap { it.templateItems })
        onComponentRenderersChanged(renderers)
        components.postValue(renderers)
    }

    open fun onComponentRenderersChanged(componentRenderers: List<ComponentRenderer>) {}

    fun onComponentItemSelected(componentRenderer: ComponentRenderer, item: Any) {
        onComponentItemClicked(componentRenderer.parent, item, componentRenderer)
    }

    /** A clicked item opens its page, chosen by the item's kind; subclasses handle their own components first. */
    open fun onComponentItemClicked(component: CollectionComponent, item: Any, componentRenderer: ComponentRenderer?) {
        // A filter picked in a component (a schedule's channel) reloads the component's collection with it.
        if (item is CollectionFilter) return requestCollectionItems(component, item.parameter.parseKeyValuePairs(), true, CollectionComponent.RefreshType.FILTER)
        try {
            pageRequestHandlers.createHandler(component, item).handle(getPageLoadRequest()) {}
        } catch (unsupported: UnsupportedOperationException) {
            Timber.w(unsupported)
        }
    }

    fun requestDataForComponent(component: CollectionComponent) {
        requestCollectionItems(component, emptyMap(), true, CollectionComponent.RefreshType.REFRESH)
    }

    /** Asks for the next page of [component]'s collection when the list reaches its end. */
    fun requestNextPage(component: CollectionComponent, action: ActionHandler.Action) {
        if (action == ActionHandler.Action.Forward) {
            requestCollectionItems(component, mapOf("page[items.number]" to getPageIndex().toString()), false, CollectionComponent.RefreshType.PAGINATION)
        }
    }

    /**
     * A component of the collection [collectionId] is shown: one whose items come after the page
     * (an async collection) asks for them, once.
     */
    fun onCollectionRefreshed(collectionId: String) {
        lunaComponents.filter { it.collectionId == collectionId && it.isLoading }.forEach {
            it.isLoading = false
            requestDataForComponent(it)
        }
    }

    open fun getPageIndex(): Int = pageIndex

    open fun incrementPageIndex() {
        pageIndex++
    }

    private fun requestCollectionItems(
        component: CollectionComponent,
        filters: Map<String, String>,
        forceReload: Boolean,
        refreshType: CollectionComponent.RefreshType
    ) {
        component.requestPage(
            CollectionComponent.RequestDataParams(refreshType, filters),
            getCollectionUseCase,
            lunaPageComponents.pageMapper,
            requestTransformer()
        ) { collection -> onComponentCollectionLoaded(component, collection, forceReload, refreshType) }
    }

    /** A page of items is added to the component; a refresh or forced reload replaces them. */
    private fun onComponentCollectionLoaded(
        component: CollectionComponent,
        collection: Collection,
        forceReload: Boolean,
        refreshType: CollectionComponent.RefreshType
    ) {
        val replace = forceReload || refreshType != CollectionComponent.RefreshType.PAGINATION
        component.submitItems(collection.items, replace)
        if (refreshType == CollectionComponent.RefreshType.PAGINATION) {
            incrementPageIndex()
        }
        refreshComponentList(lunaComponents)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    /** Page requests that a component of the page asks for; the page view loads each one. */
    class PageLoadRequests {
        val pageLoadRequests = SingleEventLiveData<PageLoadRequest>()
    }

    class PageTabs {
        private var layout: String? = null
        private var enabled = true

        fun setLayout(layout: String) {
            this.layout = layout
        }

        fun getLayout(): String? = layout

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEnabled(): Boolean = enabled
    }

    companion object {
        fun requestCollectionItemsStatic(
            viewModel: LunaPageViewModel,
            component: CollectionComponent,
            filters: Map<String, String>,
            forceReload: Boolean,
            refreshType: CollectionComponent.RefreshType
        ) {
            viewModel.requestCollectionItems(component, filters, forceReload, refreshType)
        }
    }
}
