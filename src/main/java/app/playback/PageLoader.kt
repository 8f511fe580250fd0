/*
 * Contract for loading a page by an identifier plus query filters, delivered as a Single.
 */
package app.playback

import app.article.model.Page
import io.reactivex.Single

interface PageLoader {
    fun loadPage(page: String, filters: Map<String, String>): Single<Page>
}
