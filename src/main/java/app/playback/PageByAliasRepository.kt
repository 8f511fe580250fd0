/*
 * Loads a page by alias with a fixed set of included fields. The response runs through the
 * repository's single transformers and is then converted to the app Page model.
 */
package app.playback

import app.sonic.SonicRepository
import app.article.model.Page
import com.veltavo.sonicclient.model.SPage
import io.reactivex.Single

class PageByAliasRepository(val sonicRepository: SonicRepository) : PageLoader {
    override fun loadPage(page: String, filters: Map<String, String>): Single<Page> {
        val sPage = sonicRepository.sonicClient.api.getPageByAlias(page, "default", "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed").compose(sonicRepository.sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        val baseUrlApplied = sonicRepository.applySingleTransformers(sPage)
                .map { toPage(it) }

        return baseUrlApplied
    }

    companion object {
        @JvmStatic

        fun toPage(it: SPage): Page {
            // If Page.fromPage returns null, the !! throws, and the throw inside map fails the
            // returned Single with NullPointerException.
            return Page.fromPage(it, null)!!
        }
    }
}
