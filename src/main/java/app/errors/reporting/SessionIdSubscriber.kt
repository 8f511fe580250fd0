package app.errors.reporting

import android.content.pm.ApplicationInfo
import f.j.c.r.i
import f.j.c.r.j.g.y
import io.reactivex.functions.Consumer
import java.util.Collections

/**
 * Subscriber for the session id updates, which sets the session id as the `appSessionId`
 * custom key on Firebase Crashlytics
 */
object SessionIdSubscriber : Consumer<Any> {
    /**
     * Any emission that is not a String throws ClassCastException out of accept.
     */
    override fun accept(t: Any) {
        val sessionId = t as String
        val controller = i.a().a.f_4
        try {
            controller.d.b("appSessionId", sessionId)
        } catch (e: IllegalArgumentException) {
            val context = controller.a_5
            // Only debuggable apps rethrow the invalid key
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                // Debuggable builds surface the failure; other builds log it and return without
                // pushing keys.
                throw e
            }
            f.j.c.r.j.b.c.c("Attempting to set custom attribute with null key, ignoring.")
            return
        }
        // Keys are snapshotted only after the set succeeds, so the queued task carries the new
        // session id.
        val customKeys = Collections.unmodifiableMap(controller.d.a)
        controller.e.b(y(controller, customKeys))
    }
}
