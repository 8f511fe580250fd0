package app.errors.reporting

import android.util.Log
import app.links.data.ConfigLoader
import io.reactivex.functions.Consumer

/**
 * Log tree which forwards the logs at or above the configured logging level to [errorReporter],
 * which then reports them to the services it is set up with
 *
 * @param errorReporter [ErrorReporter] to do the actual report, the instance can be configured to send
 * the report to one or more services
 * @param getConfigUseCase [ConfigLoader] to get the configured log level
 */
class ConfigurableLogTree(
    private val errorReporter: ErrorReporter,
    private val getConfigUseCase: ConfigLoader
) : timber.log.Timber.Tree() {

    /**
     * ERROR until config loads; a config without a logging level also falls back to ERROR.
     */
    private var minPriority: Int = Log.ERROR

    init {
        // Re-read on every config emission, so a later config can raise or lower the threshold.
        getConfigUseCase.configLoadedSubject.subscribe({
            minPriority = getConfigUseCase.featuresConfig?.logging?.level ?: Log.ERROR
        }, LogErrorIgnorer)
    }

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // Everything is loggable on debug builds
        return "release".equals("debug", true) ||
                priority >= minPriority
    }

    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        throwable: Throwable?
    ) {
        // The planted-tree count is read under the lock on that collection.
        val treeCount = timber.log.Timber.treeCount()
        // With exactly one tree planted, the entry is also passed to log before reporting.
        if (treeCount == 1) {
            // This is the only planted tree
            log(priority, null as String?, tag, message, throwable)
        }
        // Compared numerically: with minPriority WARN (5), ERROR (6) is reported and INFO (4) is
        // not.
        if (priority >= minPriority) {
            val levelString = priority.logLevel

            val metadata = mapOf(
                "logLevel" to levelString,
                "tag" to (tag ?: "")
            )

            // An entry with a throwable is recorded as an exception and its message is not sent.
            if (throwable != null) {
                errorReporter.recordException(throwable, metadata)
            } else {
                errorReporter.logMessage(message, metadata)
            }
        }
    }

    /**
     * Values outside VERBOSE..ASSERT (2..7) map to "Unknown" instead of failing.
     */
    private val Int.logLevel: String
        get() {
            return when (this) {
                Log.VERBOSE -> "Verbose"
                Log.DEBUG -> "Debug"
                Log.INFO -> "Info"
                Log.WARN -> "Warn"
                Log.ERROR -> "Error"
                Log.ASSERT -> "Assert"
                else -> "Unknown"
            }
        }

    /**
     * Swallows config stream errors, so the last threshold stays in effect.
     */
    object LogErrorIgnorer : Consumer<Any> {
        override fun accept(t: Any) {
            val thr = t as Throwable
        }
    }

    companion object
}
