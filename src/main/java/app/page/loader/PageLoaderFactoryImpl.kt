/*
 * Picks a loader by the request's hook kind. Every loader gets the same Page-typed params, and the
 * EventTracker and repository are resolved from Koin on each call. URL, alias and show requests
 * get a SinglePageLoader; playlist-player requests get a PlaylistPageLoader.
 */
package app.page.loader

import app.article.model.Page
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.di.modules5.AppKoinComponent
import app.playback.PageByAliasRepository
import app.playback.PageByUrlRepository
import app.user.tracking.EventTracker
import org.koin.core.get

class PageLoaderFactoryImpl(private val pageLoaderParams: PageLoaderParams<Page>) : PageLoaderFactory, AppKoinComponent {
    /**
     * The when has no else branch, so a new ItemKind value needs its own branch here before this
     * compiles.
     */
    override fun createPageLoader(pageLoadRequest: PageLoadRequest): BasePageLoader = when (pageLoadRequest.pageLoadedHookType) {
        ItemKind.URL -> SinglePageLoader(
            pageLoaderParams,
            pageLoadRequest,
            get<EventTracker>(),
            get<PageByUrlRepository>()
        )
        ItemKind.ALIAS -> SinglePageLoader(
            pageLoaderParams,
            pageLoadRequest,
            get<EventTracker>(),
            get<PageByAliasRepository>()
        )
        // Served by the URL repository, the same as URL.
        ItemKind.SHOW -> SinglePageLoader(
            pageLoaderParams,
            pageLoadRequest,
            get<EventTracker>(),
            get<PageByUrlRepository>()
        )
        ItemKind.PLAYLIST_PLAYER -> PlaylistPageLoader(
            pageLoaderParams,
            pageLoadRequest,
            get<EventTracker>(),
            get<PageByAliasRepository>()
        )
    }
}
