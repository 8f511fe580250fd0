package app.sonic2

import timber.log.Timber

/**
 * The content API clients' default settings: for now the logger they report through, which
 * writes to Timber.
 */
object SonicClientConfig : ErrorLogger {

    fun getDefaults(): ErrorLogger = this

    override fun logError(tag: String, msg: String, throwable: Throwable) {
        Timber.tag(tag).e(throwable, msg)
    }

    override fun logMessage(tag: String, msg: String) {
        Timber.tag(tag).d(msg)
    }
}
