package app.luna.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.model.Page
import app.collection.component.ComponentRegistry
import app.collection.component.ComponentState
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.collection.component.PageRenderState
import app.error.ErrorMapper
import app.error.HttpError
import app.image.glide.SingleEventLiveData
import app.pageloader.callbacks.Toggleable
import app.pageloader.state.ErrorState
import app.pageloader.state.PageLoadState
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
                    private val autoRotationHelper: Toggleable,
                    private val userAnalyticsFeature: EventTracker) : ViewModel() {

    val _pageLoadState = MutableLiveData<PageLoadState>()

    val retryRequestsLiveData = SingleEventLiveData<PageLoadRequest>()

    private val loadingLiveData = MutableLiveData<Boolean>()

    val screenReadyEvents = SingleEventLiveData<Unit>()

    private var firstLoad: Boolean = true

    val _errorStateLiveData = MutableLiveData<ErrorState>(ErrorState.None)
    val _loadingStateLiveData = MutableLiveData<ComponentState>()

    val orientationChanges = SingleEventLiveData<LunaOrientationListener.Orientation>()

    val popBackstackEvents = SingleEventLiveData<Unit>()

    val pageMessagesLiveData = SingleEventLiveData<Page>()
    val messagesLiveData = SingleEventLiveData<Page>()

    val pageLoadRequests = SingleEventLiveData<Pair<PageLoadRequest, Boolean>>()

    internal val refreshEvents = SingleEventLiveData<Unit>()

    private val disposables = CompositeDisposable()

    private lateinit var lastPage: PageLoadMode

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * HttpError maps to HttpFailure; anything else keeps the raw throwable. State is then reset to
     * empty and idle, and loadingLiveData goes false, so the next subscribe reports Loading.
     */
    private fun checkError(error: Throwable) {
        val lunaError = lunaErrorMapper.toAppError(error)
        _errorStateLiveData.value = when (lunaError) {
            is HttpError -> {
                ErrorState.HttpFailure(lunaError)
            }

            else -> ErrorState.UnknownError(error)
        }
        _pageLoadState.value = PageLoadState.Empty
        _loadingStateLiveData.value = ComponentState.Idle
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
        pageLoadRequests.value = lastPage.pageLoadRequest to resetPage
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
                        _pageLoadState.value = PageLoadState.Loading
                        _errorStateLiveData.value = ErrorState.None
                        // After one successful render, later loads report Ready instead of
                        // Loading.
                        _loadingStateLiveData.value = if (loadingLiveData.value == true) {
                            ComponentState.ActiveState.Ready
                        } else {
                            ComponentState.ActiveState.Loading
                        }
                    }
                    .doOnError(this@PageViewModel::checkError)
        }
    }

    internal fun handleEvent(renderState: PageRenderState) {
        when (renderState) {
            is PageRenderState.PageLoading -> {
                _pageLoadState.value = PageLoadState.Loading
                _errorStateLiveData.value = ErrorState.None
                _loadingStateLiveData.value = renderState.loadingState
            }
            is PageRenderState.PageRenderSuccess -> {
                _pageLoadState.value = PageLoadState.Loaded(renderState.numberOfEmptyItems, renderState.numberOfNonEmptyItems)
                _errorStateLiveData.value = ErrorState.None
                _loadingStateLiveData.value = ComponentState.Idle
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
                retryRequestsLiveData.value = renderState.pageLoadRequest
            }
        }
    }

}
