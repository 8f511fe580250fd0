/*
 * Implements UpdateUserLanguage with persistent storage, adding a remote Sonic update first for
 * the full variant.
 */
package app.language.update

import app.sonic.SonicRepository
import app.sonic.storage.LanguagePersistentDataSource
import io.reactivex.Completable

class UserLanguageUpdater(
    private val sonicRepository: SonicRepository,
    private val languagePersistentDataSource: LanguagePersistentDataSource
) : UpdateUserLanguage {

    /**
     * fromAction delays the write until subscription, so nothing is stored if the Completable is
     * never subscribed.
     */
    override fun updateLocalLanguage(language: String) =
        Completable.fromAction { languagePersistentDataSource.storeLanguage(language) }

    /**
     * The local store runs only after the remote update succeeds. A remote error skips it.
     */
    override fun updateLanguage(language: String) =
        sonicRepository.updateUserLanguage(language)
            .ignoreElement()
            .andThen(Completable.fromAction {
                languagePersistentDataSource.storeLanguage(language)
            })
}
