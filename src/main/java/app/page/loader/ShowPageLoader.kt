/*
 * Loads a show page as list components. When the request's first hook param names a collection, it
 * updates the components with that collection's active video before delivering them through
 * subscribePage.
 */
package app.page.loader

import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.pagination.items.ActiveVideoComponentUpdater
import app.playback.PageLoader
import app.user.tracking.EventTracker
import io.reactivex.Single
import org.koin.core.inject

class ShowPageLoader(
    pageLoaderParams: PageLoaderParams<List<CollectionComponent>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: EventTracker,
    getPageUseCase: PageLoader
) : ListPageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {

    private val activeVideoHook: ActiveVideoComponentUpdater by inject()

    override fun loadPage(preLoadedPage: Page?) {
        fetchPage(preLoadedPage)
            .flatMap { collections ->
                    activeVideoHook.run {
                        val collectionId = pageLoadRequest.pageLoadedHookParams.firstOrNull()
                        // A missing or empty id passes the mapped list through unchanged.
                        if (collectionId.isNullOrEmpty()) {
                            Single.just(collections)
                        } else {
                            // A failed active-video lookup is turned into components by
                            // onErrorReturnComponents, so it never reaches the page-load error
                            // event. The lookup runs after fetchPage's transformer and success
                            // analytics.
                            this.getActiveVideoForShowUseCase.getActiveVideo(collectionId)
                                .map { applyActiveVideo(collectionId, collections, it) }
                                .onErrorReturn { onErrorReturnComponents(collections, it) }
                        }
                    }
            }
            .subscribePage()
    }
}
