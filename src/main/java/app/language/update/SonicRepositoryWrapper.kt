package app.language.update

import app.sonic.SonicRepository
import app.sonic.SonicRepository.Companion.audioTrackLanguageSafe
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import io.reactivex.Completable

/**
 * Exposes the given SonicRepository and writes the user's default audio language.
 */
class SonicRepositoryWrapper(val sonicRepository: SonicRepository) {

    /**
     * Stores [language] in the player attributes of the first shape, under the `player` namespace.
     */
    fun updateDefaultAudioLanguage(language: String): Completable = with(sonicRepository) {
        sonicClient.api.putUserPlayerAttributes(JSONAPIDocument(SUserPlayerAttributes(language)))
            .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer<SUserPlayerAttributes>())
            .applyFlowableTransformers()
            .ignoreElements()
    }
}
