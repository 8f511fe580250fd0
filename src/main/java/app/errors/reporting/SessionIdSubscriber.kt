package app.errors.reporting

import android.content.pm.ApplicationInfo
import com.google.firebase.crashlytics.FirebaseCrashlytics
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
        // On an invalid key Crashlytics rethrows only in debuggable apps; other builds log it and
        // return without pushing keys. Keys are snapshotted only after the set succeeds, so the
        // queued task carries the new session id.
        FirebaseCrashlytics.getInstance().setCustomKey("appSessionId", sessionId)
    }
}
