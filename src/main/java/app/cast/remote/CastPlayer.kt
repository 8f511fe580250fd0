/*
 * Turns Cast remote media client callbacks and progress ticks into one stream of PlayerEvent
 * values. subscribe routes status updates from RemoteMediaClientListener and progress from
 * ProgressListener into internal subjects, then registers both listeners with the session's
 * current RemoteMediaClient; unsubscribe tears all of that down and may be called any number of
 * times. Status updates are mapped by player state into events, while position and duration are
 * merged into ProgressChanged. The fields currentContentId and contentCompleted carry state
 * between the status and progress streams, so Ended can still be reported when new content starts
 * loading after the previous one neared its end.
 */
package app.cast.remote

import app.cast.util.logging.CastLogger
import cast.status.CastStatusHandler
import io.reactivex.rxkotlin.addTo as collect
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.SessionManager
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class CastPlayer(val sessionManager: SessionManager, val remoteMediaClientListener : RemoteMediaClientListener, val remotePlayerProgressListener: ProgressListener) : CastStatusHandler {
    /**
     * Position and duration are fed separately and only combined in subscribe; as PublishSubjects
     * they replay nothing, so values emitted before subscribe are lost.
     */
    private val positionSubject: PublishSubject<Long> = PublishSubject.create()
    private val durationSubject: PublishSubject<Long> = PublishSubject.create()
    override val eventSubject: PublishSubject<PlayerEvent> = PublishSubject.create()
    override val statusSubject: PublishSubject<RemotePlayerStatus> = PublishSubject.create()
    /**
     * Holds every subscription made in subscribe and is cleared in unsubscribe.
     */
    private val disposables = CompositeDisposable()

    /**
     * Content id of the most recent LOADING state; Loading is emitted only when a new id differs
     * from it.
     */
    private var currentContentId : String? = null
    /**
     * Set by the progress stream near the end of non-live content and read in the LOADING branch,
     * where it yields a late Ended before the next Loading.
     */
    private var contentCompleted = false
    /**
     * Remembers the exact client that received the listeners, so unsubscribe removes them from
     * that client even if the session's client has changed since.
     */
    private var registeredMediaClient: RemoteMediaClient? = null

    /**
     * Read on every progress tick rather than cached; false when there is no session or no remote
     * media client.
     */
    val isLiveStream: Boolean
        get() = sessionManager.currentCastSession?.remoteMediaClient?.isLiveStream ?: false

    fun subscribe() {
        unsubscribe() // Drop any previous subscriptions and listeners first
        // Statuses arriving while the session has no remote media client are dropped entirely,
        // including the forward to statusSubject; only StatusUpdated is inspected further.
        remoteMediaClientListener
            .statusSubject
            .subscribeBy(onNext = { status ->
                sessionManager.currentCastSession?.remoteMediaClient?.let { remoteMediaClient ->
                    statusSubject.onNext(status)

                    CastLogger.log("CastPlayer- OnRemotePlayerStatusChanged - $status")
                    if (status == RemotePlayerStatus.StatusUpdated) {
                        CastLogger.log("CastPlayer StatusUpdated - ${remoteMediaClient.playerState} - ${remoteMediaClient.hasMediaSession()}")
                        when (remoteMediaClient.playerState) {
                            MediaStatus.PLAYER_STATE_IDLE -> {
                                // Idle reasons other than the three below, such as cancelled or
                                // interrupted, emit nothing.
                                when (remoteMediaClient.idleReason) {
                                    MediaStatus.IDLE_REASON_FINISHED -> {
                                        // Clearing the flag stops a later LOADING from reporting
                                        // Ended a second time for content that already finished.
                                        contentCompleted = false
                                        eventSubject.onNext(PlayerEvent.Ended)
                                        eventSubject.onNext(PlayerEvent.Idle)
                                    }

                                    MediaStatus.IDLE_REASON_ERROR -> {
                                        CastLogger.log("CastPlayer- Cast receiver error.")
                                        eventSubject.onNext(PlayerEvent.Error)
                                    }

                                    MediaStatus.IDLE_REASON_NONE -> {
                                        // Forgetting the id makes the next LOADING emit Loading
                                        // even when the same content is loaded again.
                                        currentContentId = null
                                    }
                                }
                            }

                            MediaStatus.PLAYER_STATE_BUFFERING -> {
                                eventSubject.onNext(PlayerEvent.Buffering)
                            }

                            MediaStatus.PLAYER_STATE_PLAYING -> {
                                // A missing mediaInfo or ad break list becomes an empty list, so
                                // Playing never carries null.
                                val remoteAdBreakInfos = remoteMediaClient.mediaInfo?.adBreaks ?: listOf()
                                eventSubject.onNext(PlayerEvent.Playing(remoteAdBreakInfos))
                                CastLogger.log("CastPlayer- PLAYER_STATE_PLAYING - remoteAdBreaks: ${remoteAdBreakInfos.size}")
                                remoteAdBreakInfos.forEach { adBreak ->
                                    CastLogger.log("CastPlayer- AdBreak id: ${adBreak.id}, pos: ${adBreak.playbackPositionInMs}, duration: ${adBreak.durationInMs}")
                                }
                            }

                            MediaStatus.PLAYER_STATE_PAUSED -> {
                                eventSubject.onNext(PlayerEvent.Paused)
                            }

                            MediaStatus.PLAYER_STATE_LOADING -> {
                                // A null mediaInfo or contentId becomes an empty string, which
                                // still differs from a null currentContentId, so the first LOADING
                                // after a reset emits Loading.
                                val newContentId =
                                    remoteMediaClient.mediaInfo?.contentId ?: ""
                                CastLogger.log("CastPlayer- PLAYER_STATE_LOADING - newContentId: $newContentId currentContentId: $currentContentId")
                                CastLogger.log("CastPlayer- onStateLoading newContentId: $newContentId videoCompleted: $contentCompleted")
                                // Example: current "a", contentCompleted true, new "b" emits Ended
                                // then Loading("b"); a repeated LOADING for "b" emits nothing.
                                if (currentContentId != newContentId) {
                                    if (contentCompleted) {
                                        contentCompleted = false
                                        eventSubject.onNext(PlayerEvent.Ended)
                                    }
                                    currentContentId = newContentId
                                    eventSubject.onNext(PlayerEvent.Loading(newContentId))
                                }
                            }
                        }
                    }
                }
            })
            .collect(disposables)

        // combineLatest emits only once both position and duration have a value, then on every
        // change to either, pairing the newest of each.
        Observable
            .combineLatest(positionSubject, durationSubject, BiFunction<Long, Long, Pair<Long, Long>>(::mergePositionDuration))
            .subscribe { (position, duration) ->
                eventSubject.onNext(PlayerEvent.ProgressChanged(position, duration))
            }
            .collect(disposables)

        // Every tick forwards the position, live or not, and that position also starts the live
        // duration stream below.
        remotePlayerProgressListener
            .progressSubject
            .subscribe { progress ->
                positionSubject.onNext(progress.progressMs)
                // Live stream duration and progress updates are ignored
                if (!isLiveStream) {
                    // A negative duration is not forwarded, so progress keeps pairing with the
                    // last non-negative duration.
                    if (progress.durationMs >= 0) {
                        durationSubject.onNext(progress.durationMs)
                    }

                    // Content counts as completed once progress is within two seconds of the end
                    if (progress.durationMs > 0 && progress.progressMs > 0 && progress.progressMs >= progress.durationMs - 2000) {
                        // Example: duration 60000 and progress 58000 meets 58000 >= 58000; the
                        // flag then stays set until a FINISHED idle or a new content id clears it.
                        contentCompleted = true
                    }
                }
            }
            .collect(disposables)

        // For live streams the duration is derived from the first reported position, advancing once per second
        positionSubject
            .filter { it > 0 }
            .take(1)
            .filter { isLiveStream }
            .switchMap { startPosition ->
                Observable.interval(1, TimeUnit.SECONDS)
                    .map { startPosition + (1000 * it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { livestream ->
                durationSubject.onNext(livestream)
            }
            .collect(disposables)

        // With no current session nothing is registered and both calls below are skipped.
        registeredMediaClient = sessionManager.currentCastSession?.remoteMediaClient
        registeredMediaClient?.registerCallback(remoteMediaClientListener)
        CastLogger.log("Registered RemoteMediaClient StatusListener")

        // Progress callbacks are requested every 1000 ms; they drive position, duration and
        // completion above.
        registeredMediaClient?.addProgressListener(remotePlayerProgressListener, TimeUnit.SECONDS.toMillis(1))

        // Logs the player state every four seconds after a three-second delay and emits no events.
        Observable.interval(3000, 4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                sessionManager.currentCastSession?.remoteMediaClient?.let {
                    CastLogger.log("CastPlayer Interval, state ${it.playerState} - ${it.hasMediaSession()}")
                }
            }
            .collect(disposables)
    }


    /**
     * hide() stops callers from casting the result back to the subject and pushing events into it.
     */
    fun observe(): Observable<PlayerEvent> = eventSubject.hide()

    fun unsubscribe() {
        // clear disposes the subscriptions but leaves the container usable, so a later subscribe
        // can add to it again.
        disposables.clear()

        CastLogger.log("Unregistered RemoteMediaClient StatusListener")
        // Unregisters from the media client that was registered in
        // subscribe.
        registeredMediaClient?.unregisterCallback(remoteMediaClientListener)

        registeredMediaClient?.removeProgressListener(remotePlayerProgressListener)
        // Once this is null, a second unsubscribe makes no client calls.
        registeredMediaClient = null
    }

    companion object {
        /**
         * Passed as the BiFunction to combineLatest; position comes first, matching the (position,
         * duration) destructuring.
         */
        private fun mergePositionDuration(positionMs: Long, durationMs: Long) = positionMs to durationMs
    }
}
