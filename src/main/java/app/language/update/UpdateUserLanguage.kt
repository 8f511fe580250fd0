/*
 * Declares two Completable language updates, both implemented by UserLanguageUpdater.
 */
package app.language.update

import io.reactivex.Completable

interface UpdateUserLanguage {
    fun updateLanguage(language: String): Completable
    fun updateLocalLanguage(language: String): Completable
}
