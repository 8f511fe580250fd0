/*
 * Loads a page and reduces it to at most one tabbed component listing the page's linked items.
 * loadPage clears earlier subscriptions and fetches through the inherited getPageSingle, given the
 * optional preloaded page. It then maps the page to components and applies the shared request
 * transformer. On success it reports load-time analytics and hands the components to the refresh
 * callback; on error it reports an error event.
 */
package app.page.loader

import app.article.model.CollectionItem
import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageModelMapper
import app.ads.timeline.submitItems
import app.di.modules5.AppKoinComponent
import app.playback.PageLoader as PlaybackPageLoader
import io.reactivex.rxkotlin.addTo
import app.user.tracking.EventTracker
import com.veltavo.sonicclient.model.SCollectionItem
import java.util.Calendar

open class  PageLoader(
    protected val pageLoaderParams: PageLoaderParams<List<CollectionComponent>>,
    private val pageLoadRequest: PageLoadRequest,
     userAnalyticsFeature: EventTracker,
     getPageUseCase: PlaybackPageLoader,
) : BasePageLoader(pageLoadRequest, getPageUseCase, userAnalyticsFeature) , AppKoinComponent{

    /**
     * Resolved lazily from Koin on first use, which happens inside the map step.
     */
    private val mapper : PageModelMapper by getKoin().inject()

    override fun loadPage(preLoadedPage: Page?) {
        // Clearing first disposes any load still running, so only the latest call delivers
        // components.
        pageLoaderParams.compositeDisposable.clear()

        // Set in map and read in the success callback. Each stays empty when the page lacks that
        // id.
        var pageId = ""
        var routeId = ""
        val startTime = Calendar.getInstance().timeInMillis
        getPageSingle(preLoadedPage)
            .map { page ->
                pageId = page.id.orEmpty()
                routeId = page.routeId.orEmpty()
                // A single tabbed component holding every linked item of the page
                val componentList = listOfNotNull(
                    mapper.abstractComponentFactory.componentFactories["tabbed-page"]?.createPage("tabbed-page")?.apply {
                        submitItems(page.items
                            .filter { it.link != null }
                            .map { item ->
                                CollectionItem.Factory.create(SCollectionItem(), null).copy(link = item.link)
                            })
                        componentId = "tabbed-page"
                        requestParams = page.component?.customAttributes
                    })
                mapper.applyRequestTime(componentList, pageLoadRequest)
                componentList
            }
            .compose(pageLoaderParams.requestTransformer())
            .subscribe({ collectionComponents ->
                val loadingTime = Calendar.getInstance().timeInMillis - startTime
                reportPageLoadAnalyticsEvent(pageLoadRequest, pageId, routeId, loadingTime)
                pageLoaderParams.onPageRefreshedCallback(collectionComponents)
            }, {
                reportPageLoadErrorAnalyticsEvent(pageLoadRequest)
            })
            .addTo(pageLoaderParams.compositeDisposable)
    }
}
