/*
 * Builds a page locally from a playlist model held in PlaylistPageCache instead of fetching one.
 * The model is looked up by the request's first hook param and removed from the cache. It is
 * wrapped in a collection routed to the playlist-player component, with a filter selecting its
 * selected video, placed in a one-item page and handed to SinglePageLoader.loadPage. That page is
 * non-null, so getPageSingle emits it directly and the PageLoader is not called on this path.
 */
package app.page.loader

import app.article.model.Collection
import app.article.model.Filter
import app.article.model.FilterOption
import app.article.model.Page
import app.article.model.PageItem
import app.article.model.PlaylistPageCache
import app.article.model.RouteComponent
import app.article.model.StoreHolder
import app.collection.component.PageLoadRequest
import app.playback.PageLoader
import app.user.tracking.EventTracker

class PlaylistPageLoader(
    pageLoaderParams: PageLoaderParams<Page>,
    private val pageLoadRequest: PageLoadRequest,
    userAnalyticsFeature: EventTracker,
    getPageUseCase: PageLoader,
    private val converter: StoreHolder = StoreHolder()
) : SinglePageLoader(pageLoaderParams, pageLoadRequest, userAnalyticsFeature, getPageUseCase) {

    // Takes the stored playlist model for the first hook param and wraps it in a single-collection page.
    override fun loadPage(preLoadedPage: Page?) {
        // first() throws NoSuchElementException when the request has no hook params, so callers
        // must supply the cache key.
        val model = pageLoadRequest.pageLoadedHookParams.first()
        val playlistPlayerPageModel = PlaylistPageCache.cache[model]
        if (playlistPlayerPageModel != null) {
            // The entry is consumed, so a second load with the same key finds nothing and throws
            // below.
            PlaylistPageCache.cache.remove(model)
        }
        // super.loadPage returns Unit, never null, so the elvis throw fires only when no model was
        // cached.
        playlistPlayerPageModel?.run {
            val collection = Collection(
                collectionId, null, null, null, null, null, null,
                componentItems,
                null, null, null,
                RouteComponent(
                    "playlist-player",
                    "playlist-player",
                    listOf(
                        Filter(
                            collectionId,
                            emptyList<FilterOption>(),
                            false,
                            listOf(selectedVideoId)
                        )
                    ),
                    null,
                    null
                ),
                null,
                "",
                pagination,
                null,
                null
            )
            // The page holds only this collection, inside a single item, under the plain page
            // component, which the page fragment renders.
            val page = Page(
                null, null, null, null, null, null, null, null,
                RouteComponent("page", "", emptyList(), null, null), null, null, null,
                listOf(
                    PageItem(null, null, null, null, null, collection, null, null, null, null, null, emptyList())
                ),
                emptyList(),
                null
            )
            // This still clears earlier subscriptions, applies the request transformer and calls
            // onPageRefreshedCallback.
            super.loadPage(page)
        } ?: throw IllegalStateException("Model not stored")
    }
}
