/*
 * Wraps a Context so it uses the language stored in LanguagePersistentDataSource instead of the
 * context's own locale. sdkVersion can be injected so tests can pick the configuration branch.
 */
package app.image.glide

import android.content.Context
import app.ads.timeline.getLocaleOrNull
import app.sonic.storage.LanguagePersistentDataSource
import java.util.Locale

class LocaleContextWrapper(
    private val languagePersistentDataSource: LanguagePersistentDataSource,
    private val sdkVersion: () -> Int = SdkVersionProvider
) {

    fun applyLocale(context: Context): Context {
        val language = normalizeTag(languagePersistentDataSource.getCurrentLanguage())
        val systemDefaultLocale = normalizeTag(context.getLocaleOrNull()?.toLanguageTag())
        return when {
            // Tags are compared after normalizing. For example, a stored "en_US" against a context
            // locale of "en-US" gives "en-us" on both sides, so the context is returned unchanged.
            // An empty stored language also keeps the context.
            language.isNotEmpty() && (normalizeTag(language) != systemDefaultLocale) -> {
                val locale = Locale.forLanguageTag(language)
                // This also changes the process-wide default locale, not just the returned
                // context.
                Locale.setDefault(locale)
                val resources = context.resources
                val config = resources.configuration

                if (sdkVersion() >= 24) {
                    config.setLocale(locale)
                } else {
                    config.locale = locale
                }
                config.setLayoutDirection(locale)
                context.createConfigurationContext(config)
            }
            else -> context

        }

    }

    /**
     * Turns null into an empty string, lowercases with Locale.ROOT and replaces underscores with
     * hyphens.
     */
    private fun normalizeTag(tag: String?) = (tag ?: "").lowercase(Locale.ROOT).replace("_","-")

}
