package app.page.loader

import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageLoadedHookType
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
            PageLoadedHookType.CUSTOM_PAGER -> {
                ShowPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
            // LIST is the only type that looks pages up by alias. The others use the URL
            // repository.
            PageLoadedHookType.LIST -> {
                ListPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByAliasRepository>()
                )
            }
            // The same loader class as LIST, but pages are fetched by URL.
            PageLoadedHookType.LUNA_PAGE -> {
                ListPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
            PageLoadedHookType.MEDIA_PAGE -> {
                // MEDIA_PAGE gets its own loader type, also backed by the URL repository.
                NonNullPageLoader(
                    pageLoaderParams = pageLoaderParams,
                    pageLoadRequest = pageLoadRequest,
                    userAnalyticsFeature = getKoin().get(),
                    getPageUseCase = getKoin().get<PageByUrlRepository>()
                )
            }
        }
}
