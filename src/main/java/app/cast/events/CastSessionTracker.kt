package app.cast.events

import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable

/**
 * Tracks Cast sessions by forwarding the events of a [CastSessionListener] into its own subject.
 */
class CastSessionTracker(private val sessionManager: SessionManager, private val castSessionEventListener: CastSessionListener) {

    private val events = io.reactivex.subjects.PublishSubject.create<CastSessionEvent>()
    private var disposable: io.reactivex.disposables.Disposable? = null

    fun observe(): Observable<CastSessionEvent> = events.hide()

    /**
     * Registers the listener with the SessionManager and forwards its events. A session that is
     * already connected when listening starts is reported as [CastSessionEvent.Idle], since its
     * start event went out before anyone listened.
     */
    fun startListening() {
        release()
        disposable = castSessionEventListener.events.subscribe(::emitEvent)
        sessionManager.addSessionManagerListener(castSessionEventListener, CastSession::class.java)
        if (sessionManager.currentCastSession?.isConnected == true) {
            emitEvent(CastSessionEvent.Idle)
        }
    }

    fun release() {
        sessionManager.removeSessionManagerListener(castSessionEventListener, CastSession::class.java)
        disposable?.dispose()
        disposable = null
    }

    /**
     * Pushes into this tracker's own subject, not into the listener's events.
     */
    internal fun emitEvent(event: CastSessionEvent) {
        events.onNext(event)
    }
}
