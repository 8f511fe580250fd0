/*
 * Creates a new loader on every call, choosing by the request's hook type. Both supported branches
 * resolve an event tracker and the URL page repository from Koin each time, and share this
 * factory's loader params.
 */
package app.page.loader

import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.ItemKind
import app.di.modules5.AppKoinComponent
import app.playback.PageByUrlRepository

/**
 * The single params object here is handed to every loader this factory creates.
 */
class PageLoaderFactory2(
    private val pageLoaderParams: PageLoaderParams<List<CollectionComponent>>
) : PageLoaderFactory, AppKoinComponent {
    /**
     * Only SHOW and URL are supported here. Any other hook type throws
     * IllegalArgumentException.
     */
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): BasePageLoader = when (pageLoadRequest.pageLoadedHookType) {
        ItemKind.SHOW -> {
            ShowPageLoader(
                pageLoaderParams = pageLoaderParams,
                pageLoadRequest = pageLoadRequest,
                userAnalyticsFeature = getKoin().get(),
                getPageUseCase = getKoin().get<PageByUrlRepository>()
            )
        }
        // Here URL gets the tabbed PageLoader instead of ListPageLoader.
        ItemKind.URL -> {
            PageLoader(
                pageLoaderParams = pageLoaderParams,
                pageLoadRequest = pageLoadRequest,
                userAnalyticsFeature = getKoin().get(),
                getPageUseCase = getKoin().get<PageByUrlRepository>()
            )
        }

        else -> { throw IllegalArgumentException("Unhandled type") }
    }
}
