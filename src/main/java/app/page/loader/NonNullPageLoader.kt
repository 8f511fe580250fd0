/*
 * A list loader that loads only a page handed to it. With a null preLoadedPage it neither fetches,
 * clears earlier subscriptions nor calls the callback.
 */
package app.page.loader

import app.article.model.Page
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.playback.PageLoader
import app.user.tracking.EventTracker

class NonNullPageLoader(
    pageLoaderParams: PageLoaderParams<List<CollectionComponent>>,
    pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: EventTracker,
    getPageUseCase: PageLoader
) : ListPageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {

    override fun loadPage(preLoadedPage: Page?) {
        preLoadedPage?.let {
            fetchPage(preLoadedPage).subscribePage()

        }

    }

}
