package app.luna.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.model.Page
import app.collection.component.ComponentFactory
import app.collection.component.ComponentRegistry
import app.collection.component.ComponentState
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.collection.component.PageRenderState
import app.error.ErrorMapper
import app.error.HttpError
import app.image.glide.SingleEventLiveData
import app.page.loader.PageLoaderFactoryImpl
import app.page.loader.PageLoaderParams
import app.pageloader.callbacks.Toggleable
import app.pageloader.state.ListState
import app.pageloader.state.PageLoadState
import app.pageloader.state.render.RenderState
import app.user.tracking.EventTracker
import com.veltavo.luna.utils.LunaOrientationListener
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PageViewModel(private val pageAbstractFactory: ComponentRegistry,
                    private val lunaErrorMapper: ErrorMapper,
                    val autoRotationHelper: Toggleable,
                    private val userAnalyticsFeature: EventTracker) : ViewModel() {

    val pageStateLiveData = MutableLiveData<ListState>()

    /** Page requests that a rendered page hands on; the page fragment opens them. */
    val pageRequested = SingleEventLiveData<PageLoadRequest>()

    val loadingLiveData = MutableLiveData<Boolean>()

    val screenReadyEvents = SingleEventLiveData<Unit>()

    private var firstLoad: Boolean = true

    val errorStateLiveData = MutableLiveData<PageLoadState>(PageLoadState.Idle)
    val loadingStateLiveData = MutableLiveData<ComponentState>()

    val orientationEvents = SingleEventLiveData<LunaOrientationListener.Orientation>()

    val backEvents = SingleEventLiveData<Unit>()

    /** A page that is already loaded and is bound again, keeping the list state. */
    val pageLoaded = SingleEventLiveData<Page>()

    /** A page that was fetched: its view is bound and its components loaded. */
    val componentUpdated = SingleEventLiveData<Page>()

    val pageRequestChanged = SingleEventLiveData<Pair<PageLoadRequest, Boolean>>()

    /** The selected tab was selected again; the page scrolls back to its top. */
    val reselectEvent = SingleEventLiveData<Unit>()

    /** The request of the page shown now. */
    val shownPageRequest = MutableLiveData<PageLoadRequest>()

    private val disposables = CompositeDisposable()

    private lateinit var lastPage: PageLoadMode

    private var loadedPage: Page? = null

    private val pageLoaderFactory = PageLoaderFactoryImpl(
        PageLoaderParams(::requestTransformer, ::renderPage, disposables)
    )

    override fun onCleared() {
        disposables.clear()
    }

    fun getComponentFactory(pageComponentId: String): ComponentFactory? = pageAbstractFactory.components[pageComponentId]

    /**
     * HttpError maps to HttpError; anything else keeps the raw throwable. State is then reset to
     * empty and idle, and loadingLiveData goes false, so the next subscribe reports Loading.
     */
    private fun checkError(error: Throwable) {
        val lunaError = lunaErrorMapper.toAppError(error)
        errorStateLiveData.value = when (lunaError) {
            is HttpError -> {
                PageLoadState.HttpError(lunaError)
            }

            else -> PageLoadState.UnknownError(error)
        }
        pageStateLiveData.value = ListState.Empty
        loadingStateLiveData.value = ComponentState.Idle
        loadingLiveData.value = false
    }

    /**
     * The default reads lastPage, so calling this without a request before any first call throws
     * UninitializedPropertyAccessException. Only Alias or Unfiltered modes are produced here,
     * never Filtered.
     */
    fun loadPage(pageLoadRequest: PageLoadRequest = lastPage.pageLoadRequest, resetPage: Boolean = false) {
        lastPage = if (pageLoadRequest.pageLoadedHookType == ItemKind.ALIAS) {
            PageLoadMode.Alias(pageLoadRequest)
        } else {
            PageLoadMode.Unfiltered(pageLoadRequest)
        }
        // the page shown from now on, which a resume does not fetch again over a later one
        shownPageRequest.value = lastPage.pageLoadRequest
        pageRequestChanged.value = lastPage.pageLoadRequest to resetPage
    }

    /**
     * Loads the page of [pageLoadRequest]. A page already loaded for the same request is not
     * fetched again unless [shouldForce]; on a restore it is bound again. A [page] given by the
     * caller is shown without fetching it.
     */
    fun loadPage(pageLoadRequest: PageLoadRequest, autoFocusContent: Boolean, page: Page?, isRestore: Boolean, shouldForce: Boolean) {
        val current = loadedPage
        if (!shouldForce && current != null && shownPageRequest.value == pageLoadRequest) {
            if (isRestore) {
                pageLoaded.value = current
            }
            return
        }
        lastPage = if (pageLoadRequest.pageLoadedHookType == ItemKind.ALIAS) {
            PageLoadMode.Alias(pageLoadRequest)
        } else {
            PageLoadMode.Unfiltered(pageLoadRequest)
        }
        shownPageRequest.value = pageLoadRequest
        pageLoaderFactory.createPageLoader(pageLoadRequest).loadPage(page)
    }

    /** A change of request that came before a page view was bound: the page is fetched again. */
    fun requestHasChanged() {
        val request = lastPage.pageLoadRequest
        loadPage(request, false, null, false, true)
    }

    fun requestTransformer(): SingleTransformer<Page, Page> = PageLoadTransformer()

    /** Keeps the fetched page and hands it to the fragment, which binds its view. */
    fun renderPage(page: Page) {
        loadedPage = page
        componentUpdated.value = page
    }

    /**
     * doOnSubscribe runs on the subscribing thread, not the main scheduler. It sets values
     * directly, so subscription must happen on the main thread.
     */
    internal inner class PageLoadTransformer<UP> : SingleTransformer<UP, UP> {

        override fun apply(upstream: Single<UP>): SingleSource<UP> {
            return upstream
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        pageStateLiveData.value = ListState.Loading
                        errorStateLiveData.value = PageLoadState.Idle
                        // After one successful render, later loads report Ready instead of
                        // Loading.
                        loadingStateLiveData.value = if (loadingLiveData.value == true) {
                            ComponentState.ActiveState.Ready
                        } else {
                            ComponentState.ActiveState.Loading
                        }
                    }
                    .doOnError(this@PageViewModel::checkError)
        }
    }

    fun handleRenderState(renderState: PageRenderState) {
        when (renderState) {
            is PageRenderState.PageLoading -> {
                pageStateLiveData.value = ListState.Loading
                errorStateLiveData.value = PageLoadState.Idle
                loadingStateLiveData.value = renderState.loadingState
            }
            is PageRenderState.PageRenderSuccess -> {
                pageStateLiveData.value = ListState.Loaded(renderState.numberOfEmptyItems, renderState.numberOfNonEmptyItems)
                errorStateLiveData.value = PageLoadState.Idle
                loadingStateLiveData.value = ComponentState.Idle
                loadingLiveData.value = true
                // firstLoad is never cleared here, so the value check is what stops repeat
                // screen-ready events.
                if (firstLoad && screenReadyEvents.value == null) {
                    screenReadyEvents.value = Unit
                }
            }
            is PageRenderState.PageRenderFailed -> {
                checkError(renderState.exception)
            }
            is PageRenderState.NewPageLoadRequest -> {
                // The request is only forwarded here; loading it is left to observers.
                pageRequested.value = renderState.pageLoadRequest
            }
        }
    }

    /** Errors of the rendered page: a failed render or video fetch is shown as the page's error. */
    fun handlePageEvent(renderState: RenderState) {
        when (renderState) {
            is RenderState.PageRenderingError -> renderState.throwable?.let(::checkError)
            is RenderState.VideoFetchingError -> renderState.throwable?.let {
                errorStateLiveData.value = PageLoadState.VideoError(it)
            }
            is RenderState.LunaUnexpectedEvent -> renderState.lunaUnexpectedError?.let(::checkError)
        }
    }

}
