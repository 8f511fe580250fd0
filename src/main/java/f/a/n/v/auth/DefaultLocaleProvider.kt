package f.a.n.v.auth

import java.util.Locale

/**
 * The locale the app runs in: the device's, or the stored app language once the application has
 * applied it as the default at start.
 */
class DefaultLocaleProvider : LocaleProvider {
    override fun getCurrentLocale(): Locale = Locale.getDefault()
}
