/*
 * Turns cast session events and remote player events into CastEvent values pushed onto one
 * subject, which observeCastState returns. A session start subscribes to remote player status,
 * emits events, then registers channel callbacks; an end undoes both. The connection-state stream
 * comes straight from the state monitor, and release tears down the tracker and remote
 * subscription.
 */
package app.cast2

import cast.adbreak.CastAdBreak
import app.cast.events.CastSessionEvent
import app.cast.events.CastSessionTracker
import cast.messaging.CastMessageChannel
import app.cast.model.PlaybackState
import app.cast.remote.PlayerEvent
import app.cast.state.CastState as CastEvent
import app.cast.state.CastStateProvider
import app.cast.state2.CastStateMonitor
import app.welvatro.WelvaTroLogger
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class CastPlayer(
  val castStateHandler: CastStateMonitor,
  val castSessionEventHandler: CastSessionTracker,
  val remotePlayerStatusHandler: app.cast.remote.CastPlayer,
  private val castChannelHandler: CastMessageChannel,
  private val sessionManager: SessionManager
) : CastStateProvider {
  val disposables: CompositeDisposable
  val eventSubject = io.reactivex.subjects.PublishSubject.create<CastEvent>()

  init {
    this.disposables = CompositeDisposable()
  }

  fun onCastSessionEvent(event: CastSessionEvent) {
    WelvaTroLogger.log("onCastSessionEvent: $event")

    if (event is CastSessionEvent.Started) {
      remotePlayerStatusHandler.subscribe()

      eventSubject.onNext(CastEvent.CastSessionStarted(event.deviceName))
      // A new session emits both events in this order, while Idle below emits only the
      // playback-start one.
      eventSubject.onNext(CastEvent.CastPlaybackSessionStart(event.deviceName))

      castChannelHandler.registerCallbacks()
    } else if (event is CastSessionEvent.Ended) {
      remotePlayerStatusHandler.unsubscribe()

      // Only VOD content yields a resume position; any other type gives null, which is passed on
      // as is.
      val position = (event.interruptedContentType as? PlaybackState.VOD)?.lastCastPositionMs

      eventSubject.onNext(CastEvent.CastSessionTerminated(position))

      castChannelHandler.unregisterCallbacks()
    } else if (event is CastSessionEvent.Idle) {
      remotePlayerStatusHandler.subscribe()

      // Falls back to an empty name when no session or device is available.
      val deviceName = sessionManager.currentCastSession?.castDevice?.friendlyName ?: ""
      eventSubject.onNext(CastEvent.CastPlaybackSessionStart(deviceName))
    }
  }


  fun onCastStateChanged(state: app.cast.state2.CastState) {
    WelvaTroLogger.log("onCastStateChanged: $state")
  }

  fun onRemotePlayerEvent(remoteEvent: PlayerEvent) {
    val message = "DiscoPlayer- onRemotePlayerEvent: $remoteEvent"
    timber.log.Timber.tag("WelvaTro-").w(message)

    // Used as an expression with no else, so every PlayerEvent subtype must be mapped here.
    val event = when (remoteEvent) {
      is PlayerEvent.Loading -> CastEvent.CastPlaybackLoading(remoteEvent.contentId)
      is PlayerEvent.Buffering -> CastEvent.Buffering
      is PlayerEvent.Playing -> CastEvent.CastPlaybackPlaying(remoteEvent.adBreaks.map {
        CastAdBreak(
          it.playbackPositionInMs,
          it.durationInMs
        )
      })

      is PlayerEvent.Paused -> CastEvent.Paused
      is PlayerEvent.Ended -> CastEvent.Ended
      is PlayerEvent.Idle -> CastEvent.Idle
      is PlayerEvent.ProgressChanged -> CastEvent.CastPlaybackPositionUpdated(
        remoteEvent.progressMs,
        remoteEvent.durationMs
      )

      is PlayerEvent.Error -> CastEvent.Error
    }

    eventSubject.onNext(event)
  }

  fun release() {
    castSessionEventHandler.release()
    remotePlayerStatusHandler.unsubscribe()

    // clear disposes held subscriptions but leaves the container reusable; the subject is not
    // completed.
    disposables.clear()
  }

  /**
   * hide() keeps callers from casting the stream back to the monitor's own subject type.
   */
  override fun observeCastStatus(): Observable<app.cast.state2.CastState> =
    castStateHandler.stateEvents.hide()

  override fun observeCastState(): Observable<CastEvent> = eventSubject
}
