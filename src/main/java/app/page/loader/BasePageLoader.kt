/*
 * Base for page loaders. getPageSingle yields either the page the caller already has or one
 * fetched from the injected PageLoader with the request's target page and content filters. Each
 * subclass's loadPage subscribes to it and delivers the result. The two report methods send
 * page-load and page-load-error events, with a request, to the EventTracker.
 */
package app.page.loader

import app.analytics4.PageLoadErrorEvent
import app.analytics4.PageLoadEvent
import app.article.model.Page
import app.collection.component.PageLoadRequest
import app.playback.PageLoader
import app.user.tracking.EventTracker
import io.reactivex.Single

abstract class BasePageLoader(
    private val pageLoadRequest: PageLoadRequest,
    private val getPageUseCase: PageLoader,
    private val userAnalyticsFeature: EventTracker
) {

    /**
     * A null preLoadedPage normally means fetch through getPageSingle, though subclasses may treat
     * null differently.
     */
    abstract fun loadPage(preLoadedPage: Page? = null)

    open fun getPageSingle(preLoadedPage: Page? = null): Single<Page> =
        if (preLoadedPage != null) {
            Single.just(preLoadedPage)
        } else {
            getPageUseCase.loadPage(
                pageLoadRequest.targetPage,
                pageLoadRequest.contentFiltersMap
            )
        }

    fun reportPageLoadAnalyticsEvent(
        pageLoadRequest: PageLoadRequest,
        pageUid: String,
        routeId: String,
        loadingTime: Long
    ) {
        val analyticsProperties: MutableMap<String, String> = mutableMapOf()
        analyticsProperties.put("pageUniqueID", pageUid)
        analyticsProperties.put("routeId", routeId)
        // The duration is sent as a decimal string because the event map holds only strings.
        analyticsProperties.put("loadingTime", loadingTime.toString())
        userAnalyticsFeature.track(
            PageLoadEvent(analyticsProperties),
            pageLoadRequest
        )
    }

    fun reportPageLoadErrorAnalyticsEvent(pageLoadRequest: PageLoadRequest) {
        // The error event carries no properties; only the request identifies the failed load.
        val analyticsProperties: MutableMap<String, String> = mutableMapOf()
        userAnalyticsFeature.track(
            PageLoadErrorEvent(analyticsProperties),
            pageLoadRequest
        )
    }
}
