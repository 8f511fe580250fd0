package app.playback

import app.sdk.core.sonic.SonicRepository
import app.article.model.Page
import com.veltavo.sonicclient.model.SPage
import io.reactivex.y

class PageByAliasRepository(val sonicRepository: SonicRepository) : PageLoader {
    override fun loadPage(page: String, filters: Map<String, String>): y<Page> {
        // The response goes through the JSON:API transformer, then the repository's transformers,
        // and only then is mapped to Page.
        val sPage = sonicRepository.sonicClient.api.getPageByAlias(page, "default", "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed").c(sonicRepository.sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        val baseUrlApplied = sonicRepository.applySingleTransformers(sPage)
                .l { toPage(it) }

        return baseUrlApplied
    }

    companion object {
        @JvmStatic

        fun toPage(it: SPage): Page {
            return Page.fromSonic(it, null)
        }
    }
}
