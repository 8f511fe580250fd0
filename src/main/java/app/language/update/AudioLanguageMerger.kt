/*
 * Reads the user's default audio track language from the player attributes and zips it with all
 * the user's languages into one list. The default goes in front of the others, and the combined
 * list then passes through normalizeLanguages.
 */
package app.language.update

import app.ads.timeline.normalizeLanguages
import app.sonic.SonicRepository
import app.sonic.SonicRepository.Companion.audioTrackLanguageSafe
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import io.reactivex.Single

class AudioLanguageMerger(private val sonicRepository: SonicRepository) {

    /**
     * The default always enters normalization first. For example, "de" with ["en", "fr"] becomes
     * ["de", "en", "fr"] before normalizeLanguages runs.
     */
    fun prependDefaultAudioLanguage(
        userDefaultAudioLanguage: String,
        allUserLanguages: List<String>
    ): List<String> =
        listOf(userDefaultAudioLanguage).plus(allUserLanguages).normalizeLanguages()

    /**
     * The user's default audio language (empty when none is stored) merged with all the user's
     * languages.
     */
    fun getAudioLanguages(): Single<List<String>> = with(sonicRepository) {
        sonicClient.api.getUserPlayerAttributes()
            .compose(sonicClient.sonicTransformerFactory.jsonAPIDocumentTransformer<SUserPlayerAttributes>())
            .singleOrError()
            .applySingleTransformers()
            .map { attributes -> attributes.audioTrackLanguageSafe }
            .zipWith(getAllUserLanguages(), ::prependDefaultAudioLanguage)
    }
}
