/*
 * Exercises the content repositories resolved from KoinHolder.koin after startApp, calling their
 * RxJava results with blocking waits so that each answer from the server is checked on the test
 * thread. One test loads a page by route, runs a search and adds then removes a favourite, reading
 * the show back after each change. The other asks for an unknown show id and checks the single
 * error it gets.
 */
package com.diy.watcher

import app.article.model.ContentKind
import app.di.modules5.KoinHolder
import app.error.AppError
import app.luna.feature.BrowseFeature
import app.playback.PageByUrlRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The content API through the app's own repositories, once the app has started against the
 * stand-in server: a page by its route, a search, a My List round trip and a missing id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowCastContext::class])
class ContentApiJobTest : AppTestBase() {

    @Test
    fun pageSearchAndFavouriteRoundTrip() {
        startApp()
        val page = KoinHolder.koin.get<PageByUrlRepository>().loadPage("/shows", emptyMap()).blockingGet()
        assertEquals("Shows", page.title)

        val browse = KoinHolder.koin.get<BrowseFeature>()
        val found = browse.searchVideos("kitchen", emptyList(), emptyMap()).blockingFirst()
        assertTrue(found.isNotEmpty())
        // A result with no show gives an empty name, so it fails this check rather than throwing.
        assertTrue(found.all { it.show?.name.orEmpty().contains("Kitchen") })

        // blockingAwait waits for the completable, so the getShow that follows sees the stored
        // change; removing afterwards leaves the favourite as it was.
        browse.addFavorite(ContentKind.ShowsKind, "show-kitchen").blockingAwait()
        assertEquals(true, browse.getShow("show-kitchen").blockingGet().isFavorite)
        browse.removeFavorite(ContentKind.ShowsKind, "show-kitchen").blockingAwait()
        assertEquals(false, browse.getShow("show-kitchen").blockingGet().isFavorite)
    }

    @Test
    fun missingIdGivesAClientError() {
        startApp()
        // test().await() waits for the stream to end, and single() fails unless exactly one error
        // arrived.
        val error = KoinHolder.koin.get<BrowseFeature>().getShow("no-such-show").test().await().errors().single()
        assertTrue(error is AppError)
        // The class is matched by its simple name only.
        assertEquals("LunaClientError", error.javaClass.simpleName)
    }
}
