/*
 * Gives the user's language in two ways: asynchronously from the remote profile, or synchronously
 * from the language cached in persistent storage.
 */
package app.language.update

import app.sonic.SonicRepository
import app.sonic.storage.LanguagePersistentDataSource
import io.reactivex.Single

class GetUserLanguageUseCase(
    private val sonicRepository: SonicRepository,
    private val languagePersistentDataSource: LanguagePersistentDataSource
) {
    /**
     * A missing or empty tag list yields an empty string, not an error. singleOrError fails if the
     * flowable emits no item or more than one.
     */
    fun getUserLanguagePrimaryTag(): Single<String> =
        sonicRepository.sonicClient.getMeFlowable()
            .map { me -> me.clientTranslationLanguageTags?.firstOrNull().orEmpty() }
            .singleOrError()
            .let(sonicRepository::applySingleTransformers)

    fun getUserLanguageCached(): String = languagePersistentDataSource.getCurrentLanguage()
}
