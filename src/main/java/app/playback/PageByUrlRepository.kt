/*
 * Loads a page by its URL route. When the repository has a pagination setting, page-size query
 * terms are added first. The response is unwrapped with SonicRepository.getPage, passed through
 * the repository's single transformers and converted to the app Page model.
 */
package app.playback

import app.sonic.SonicRepository
import app.article.model.Page
import com.veltavo.sonicclient.model.SPage
import io.reactivex.Single

class PageByUrlRepository(val sonicRepository: SonicRepository) : PageLoader {

    override fun loadPage(page: String, filters: Map<String, String>): Single<Page> {
        // When the repository has a page size, it goes into a copy of the filters
        val updatedFilters: Map<String, String> = if (sonicRepository.paginationConfig == null) filters else filters.toMutableMap().also { modifiedFilters ->
            modifiedFilters["page[items.size]"] = sonicRepository.paginationConfig.toString()
            // A page number supplied by the caller is kept; otherwise paging starts at 1. For
            // example, empty filters with paginationConfig 20 become page[items.size]=20 and
            // page[items.number]=1.
            if (!modifiedFilters.contains("page[items.number]")) {
                modifiedFilters["page[items.number]"] = "1"
            }
        }
        val sPage = sonicRepository.sonicClient.api.getRouteByProvidedURL(page, "default", "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed", updatedFilters).compose(sonicRepository.sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        val baseUrlApplied = sPage.map { SonicRepository.getPage(it) }
        val applied = sonicRepository.applySingleTransformers(baseUrlApplied)
                .map { toPage(it) }

        return applied
    }

    companion object {
        @JvmStatic

        fun toPage(it: SPage): Page {
            // A null result from Page.fromPage makes !! throw, which fails the Single.
            return Page.fromPage(it, null)!!

        }
    }
}
