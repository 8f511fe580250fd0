/*
 * Delivers the whole Page without mapping. Each loadPage disposes earlier subscriptions, gets the
 * page through getPageSingle, applies a fresh request transformer and passes the result to
 * onPageRefreshedCallback.
 */
package app.page.loader

import app.article.model.Page
import app.collection.component.PageLoadRequest
import app.di.modules5.AppKoinComponent
import app.playback.PageLoader
import app.user.tracking.EventTracker
import io.reactivex.rxkotlin.addTo as disposedBy

open class SinglePageLoader(
    private val pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: EventTracker,
    getPageUseCase: PageLoader
) : BasePageLoader(pageLoadRequest, getPageUseCase, userAnalyticsFeature), AppKoinComponent {

    override fun loadPage(preLoadedPage: Page?) {
        pageLoaderParams.compositeDisposable.clear()
        getPageSingle(preLoadedPage)
            .compose(pageLoaderParams.requestTransformer.invoke())
            .subscribe(
                {
                    pageLoaderParams.onPageRefreshedCallback(it)
                },
                {
                    // Failures only emit the error event, and this loader reports no load event on
                    // success.
                    reportPageLoadErrorAnalyticsEvent(pageLoadRequest)
                }
            )
            .disposedBy(pageLoaderParams.compositeDisposable)
    }
}
