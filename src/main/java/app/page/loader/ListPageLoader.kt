/*
 * Loads a page as a list of collection components. fetchPage clears earlier subscriptions, gets
 * the page through getPageSingle, maps it with the Koin-injected PageModelMapper, reports the load
 * time and then applies the params' request transformer. subscribePage passes a success to
 * onPageRefreshedCallback and keeps the subscription in the shared CompositeDisposable, so the
 * next fetchPage can cancel it. Subclasses call fetchPage and subscribePage separately to insert
 * their own steps between them.
 */
package app.page.loader

import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageModelMapper
import app.di.modules5.AppKoinComponent
import app.playback.PageLoader
import app.user.tracking.EventTracker
import io.reactivex.rxkotlin.addTo as disposedBy
import io.reactivex.Single
import org.koin.core.inject
import java.util.Calendar

open class ListPageLoader (
    private val pageLoaderParams: PageLoaderParams<List<CollectionComponent>>,
    protected val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: EventTracker,
    private val getPageUseCase: PageLoader
) : BasePageLoader(pageLoadRequest, getPageUseCase, userAnalyticsFeature), AppKoinComponent {

    private val pageMapper: PageModelMapper by inject()

    override fun getPageSingle(preLoadedPage: Page?): Single<Page> =
        if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            getPageUseCase.loadPage(
                pageLoadRequest.targetPage,
                pageLoadRequest.contentFiltersMap
            )
        }

    override fun loadPage(preLoadedPage: Page?) =
        fetchPage(preLoadedPage).subscribePage()

    fun fetchPage(preLoadedPage: Page?): Single<List<CollectionComponent>> {
        // This is set inside map and read in doOnSuccess, which runs after it on the same success,
        // so it holds the mapped page's id, or empty if the page has none.
        var pageUid = ""
        val currentTimeMillis = Calendar.getInstance().timeInMillis
        // clear disposes subscriptions still running from an earlier load but leaves the composite
        // reusable, so a late result from a stale request never reaches the callback.
        pageLoaderParams.compositeDisposable.clear()
        return getPageSingle(preLoadedPage)
            .map { pageModel ->
                pageUid = pageModel.id.orEmpty()
                pageMapper.mapPage(pageModel, pageLoadRequest)
            }
            .doOnSuccess {
                // The time is measured from when fetchPage built the chain. For example, a chain
                // built at 1000 ms and mapped at 1350 ms reports 350.
                val loadingTime = Calendar.getInstance().timeInMillis - currentTimeMillis
                reportPageLoadAnalyticsEvent(pageLoadRequest, pageUid, preLoadedPage?.routeId.orEmpty(), loadingTime)
            }
            .compose(pageLoaderParams.requestTransformer.invoke())
    }

    fun Single<List<CollectionComponent>>.subscribePage() {
        subscribe(
                {
                    pageLoaderParams.onPageRefreshedCallback(it)
                },
                {
                    // On failure the callback is never called, so the caller gets no update.
                    reportPageLoadErrorAnalyticsEvent(pageLoadRequest)
                }
            )
            .disposedBy(pageLoaderParams.compositeDisposable)
    }
}
