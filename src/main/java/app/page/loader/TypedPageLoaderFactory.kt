package app.page.loader

import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.ItemKind
import app.di.modules5.AppKoinComponent
import app.playback.PageByAliasRepository
import app.playback.PageByUrlRepository

/**
 * Every loader built here shares the same pageLoaderParams. The tracker and repository are fetched
 * from Koin on each call, not held by the factory.
 */
class TypedPageLoaderFactory(
    private val pageLoaderParams: PageLoaderParams<List<CollectionComponent>>
) : PageLoaderFactory, AppKoinComponent {
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): BasePageLoader =
        when (pageLoadRequest.pageLoadedHookType) {
            // Each branch picks a loader class and a repository for one hook type.
            ItemKind.SHOW -> {
                ShowPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
            // ALIAS is the only type that looks pages up by alias. The others use the URL
            // repository.
            ItemKind.ALIAS -> {
                ListPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByAliasRepository>()
                )
            }
            // The same loader class as ALIAS, but pages are fetched by URL.
            ItemKind.URL -> {
                ListPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
            ItemKind.PLAYLIST_PLAYER -> {
                // PLAYLIST_PLAYER gets its own loader type, also backed by the URL repository.
                NonNullPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
        }
}
