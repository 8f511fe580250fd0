package app.errors.reporting

import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import f.j.c.r.i
import f.j.c.r.j.g.l
import f.j.c.r.j.g.w
import f.j.c.r.j.g.x_2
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
        i.a().run {
            if (throwable != null) {
                val controller = a.f_4
                val thread = Thread.currentThread()
                val date = Date()
                val worker = controller.e
                // Thread and time are captured on the caller before the write is handed to the
                // worker.
                val task = x_2(controller, date, throwable, thread)
                worker.b(l(worker, task))
            }
        }
        // Attributes reach only the chained reporter, never Crashlytics.
        reporter?.recordException(throwable, attributes)
    }

    override fun logMessage(message: String, attributes: Map<String, Any>?) {
        i.a().run {
            val core = a
            // Sent as a difference from core.c, e.g. 5000 minus 2000 gives 3000.
            val elapsed = System.currentTimeMillis() - core.c
            val controller = core.f_4
            controller.e.b(w(controller, elapsed, message))
        }
        reporter?.logMessage(message, attributes)
    }

    /**
     * Crashlytics needs no start here; a null chain yields Unit.
     */
    override fun start() = reporter?.start() ?: Unit
}
