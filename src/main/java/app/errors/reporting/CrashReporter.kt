package app.errors.reporting

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Date

/**
 * Firebase Crashlytics based implementation of [ErrorReporter]
 *
 * @param eventTracker Required to observe the session id updates and set them
 * to Firebase Crashlytics
 * @param reporter [ErrorReporter] actual reporter in case need to add more instruments
 */
class CrashReporter(
    eventTracker: DiscoveryEventTracker,
    private val reporter: ErrorReporter? = null
) : ErrorReporter {
    /**
     * Every session id the tracker emits becomes a Crashlytics custom key; stream errors go to
     * ErrorSink.
     */
    init {
        eventTracker.observeSessionIdUpdate().subscribe(SessionIdSubscriber, ErrorSink)
    }

    override fun recordException(throwable: Throwable, attributes: Map<String, Any>?) {
        FirebaseCrashlytics.getInstance().run {
            if (throwable != null) {
                // Crashlytics captures the thread and time on the caller before the write is
                // handed to its worker.
                this.recordException(throwable)
            }
        }
        // Attributes reach only the chained reporter, never Crashlytics.
        reporter?.recordException(throwable, attributes)
    }

    override fun logMessage(message: String, attributes: Map<String, Any>?) {
        FirebaseCrashlytics.getInstance().run {
            // Crashlytics stamps the entry with the time elapsed since it started.
            log(message)
        }
        reporter?.logMessage(message, attributes)
    }

    /**
     * Crashlytics needs no start here; a null chain yields Unit.
     */
    override fun start() = reporter?.start() ?: Unit
}
