/*
 * Loads one link by alias from the content API, asking for a fixed set of included fields, and
 * passes the result through the repository's single transformers.
 */
package app.playback

import app.sonic.SonicRepository
import com.veltavo.sonicclient.model.SLink
import io.reactivex.Single

class LinkLoader(val sonicRepository: SonicRepository) {
    fun getLink(alias: String): Single<SLink> {
        val obs = sonicRepository.sonicClient.api.getLink(alias, "default", "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed").compose(sonicRepository.sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer())
        return sonicRepository.applySingleTransformers(obs)
    }
}
