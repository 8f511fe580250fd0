/*
 * Turns Cast framework session callbacks into CastSessionEvent values and pushes each one into a
 * single subject. Most callbacks just emit the matching event. Three callbacks share the playback
 * state recorded on the session: ending always captures it, suspension captures it only for some
 * error codes, and session end sends it inside Ended and then clears it.
 */
package app.cast.events

import app.ads.timeline.getCastPlaybackState
import app.cast.events.CastSessionEvent.Ended
import app.cast.events.CastSessionEvent.Ending
import app.cast.events.CastSessionEvent.ResumeFailed
import app.cast.events.CastSessionEvent.Resumed
import app.cast.events.CastSessionEvent.Resuming
import app.cast.events.CastSessionEvent.StartFailed
import app.cast.events.CastSessionEvent.Started
import app.cast.events.CastSessionEvent.Starting
import app.cast.events.CastSessionEvent.Suspended
import app.cast.model.PlaybackState
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/**
 * Listens to Cast session changes and pushes them into a subject that clients can observe. While listening, it
 * keeps track of the last known [PlaybackState] and includes it in the [Ended] event.
 */
class CastSessionListener : SessionManagerListener<CastSession> {
    /**
     * A PublishSubject does not replay, so subscribers get only the events emitted after they
     * subscribe.
     */
    val events = io.reactivex.subjects.PublishSubject.create<CastSessionEvent>()
    /**
     * Holds a value only between a capture (ending or suspension) and the next onSessionEnded.
     */
    private var lastContentType: PlaybackState? = null

    override fun onSessionEnded(session: CastSession, error: Int) {
        // With nothing captured, Ended reports PlaybackState.Ended; the reset stops a later
        // session from reporting this one's content.
        events.onNext(Ended(lastContentType ?: PlaybackState.Ended))
        lastContentType = null
    }

    override fun onSessionEnding(session: CastSession) {
        // The state is read before Ending goes out, so it is set by the time Ended follows.
        lastContentType = session.getCastPlaybackState()
        events.onNext(Ending)
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        events.onNext(ResumeFailed)
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        events.onNext(Resumed)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {
        events.onNext(Resuming)
    }

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        events.onNext(StartFailed)
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        // The non-null assertion throws if the session reports no cast device.
        val friendlyName: String = session.castDevice!!.friendlyName

        events.onNext(Started(friendlyName))
    }

    override fun onSessionStarting(session: CastSession) {
        events.onNext(Starting)
    }

    override fun onSessionSuspended(session: CastSession, error: Int) {
        // Only error codes 1 and 2 record the state; other suspensions leave any earlier value
        // untouched.
        if (error == 1 || error == 2) {
            lastContentType = session.getCastPlaybackState()
        }

        events.onNext(Suspended)
    }
}
