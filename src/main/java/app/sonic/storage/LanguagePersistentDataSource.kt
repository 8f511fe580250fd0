package app.sonic.storage

import app.sonic.LunaPersistentStore

/**
 * The app language the user chose, kept in the persistent store under [LANGUAGE_KEY]; the
 * application applies it to its base context at start.
 */
class LanguagePersistentDataSource(
        val lunaPersistentStore: LunaPersistentStore) {

    fun storeLanguage(language: String) = lunaPersistentStore.putString(LANGUAGE_KEY, language)

    /**
     * "" until a language is stored.
     */
    fun getCurrentLanguage(): String = lunaPersistentStore.getStringOrDefault(LANGUAGE_KEY, "")

    companion object {
        const val LANGUAGE_KEY = "appLanguageKey"
    }
}
