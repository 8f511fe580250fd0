package app.cast.events

import com.google.android.gms.cast.framework.SessionManager

/**
 * Tracks Cast sessions by forwarding the events of a [CastSessionListener] into its own subject.
 */
class CastSessionTracker(private val sessionManager: SessionManager, private val castSessionEventListener: CastSessionListener) {

    private val events = io.reactivex.subjects.PublishSubject.create<CastSessionEvent>()
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Pushes into this tracker's own subject, not into the listener's events.
     */
    internal fun emitEvent(event: CastSessionEvent) {
        events.onNext(event)
    }
}
