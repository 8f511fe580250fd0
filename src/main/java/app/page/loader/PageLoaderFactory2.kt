package app.page.loader

import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageLoadedHookType
import app.di.modules5.AppKoinComponent
import app.playback.PageByUrlRepository

class PageLoaderFactory2(
    private val pageLoaderParams: PageLoaderParams<List<CollectionComponent>>
) : PageLoaderFactory, AppKoinComponent {
    /**
     * Only CUSTOM_PAGER and LUNA_PAGE are supported here. Any other hook type throws
     * IllegalArgumentException.
     */
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): BasePageLoader = when (pageLoadRequest.pageLoadedHookType) {
        PageLoadedHookType.CUSTOM_PAGER -> {
            ShowPageLoader(
                pageLoaderParams = pageLoaderParams,
                pageLoadRequest = pageLoadRequest,
                userAnalyticsFeature = getKoin().get(),
                getPageUseCase = getKoin().get<PageByUrlRepository>()
            )
        }
        // Here LUNA_PAGE gets the tabbed PageLoader instead of ListPageLoader.
        PageLoadedHookType.LUNA_PAGE -> {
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
