package f.a.n.v.auth

import java.util.Locale

/**
 * Provides the current locale to any place that might need it.
 */
interface LocaleProvider {

    /**
     * Returns a non-null Locale, as the Kotlin return type declares.
     */
    fun getCurrentLocale(): Locale
}
