/*
 * Sends messages through Timber under tags built by tagFor, each prefixed with the DiscoPlayer
 * tag. debug, d and log write at debug level, logWithTag and withTag at error level, and both
 * error overloads at warn level.
 */
package app.logging

object DiscoPlayerLog {
    private val tag = "DiscoPlayer"

    /**
     * Because tagFor is called directly from here, stack frame 2 inside tagFor is the caller of
     * debug whenever a DebugTree is planted.
     */
    fun debug(message: String?) {
        timber.log.Timber.tag(tagFor("")).d(message)
    }

    fun d(message: String?) {
        timber.log.Timber.tag(tagFor("")).d(message)
    }

    fun log(message: String?) {
        timber.log.Timber.tag(tagFor("")).d(message)
    }

    /**
     * The given tag is used only when no Timber DebugTree is planted; otherwise the calling class
     * name replaces it.
     */
    fun logWithTag(tag: String, message: String?) {
        timber.log.Timber.tag(tagFor(tag)).e(message)
    }

    fun withTag(tag: String, message: String?) {
        timber.log.Timber.tag(tagFor(tag)).e(message)
    }

    fun formatTag(name: String?): String = tagFor(name)

    // With a debug tree planted, the tag names the calling class instead of the given name
    fun tagFor(name: String?): String =
        if (timber.log.Timber.forest().filterIsInstance<timber.log.Timber.DebugTree>().isNotEmpty() && Throwable().stackTrace.size >= 3) {
            "$tag-${Throwable().stackTrace[2].className.substringAfterLast(".")}"
        } else {
            "$tag-${name}"
        }

    /**
     * Logs at warn level under the default tag.
     */
    fun error(message: String?) {
        timber.log.Timber.tag(tagFor("")).w(message)
    }

    fun error(tag: String, message: String?) {
        timber.log.Timber.tag(tagFor(tag)).w(message)
    }
}
