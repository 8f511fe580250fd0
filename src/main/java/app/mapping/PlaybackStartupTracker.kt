/*
 * Measures video start-up phases by subscribing to player events and logging each duration. Every
 * timing field first holds an elapsed-realtime stamp taken when its phase opens, then is
 * overwritten with the duration once the closing event arrives. A ContentResolveStart event resets
 * the cycle, and the next Prepared event logs the totals. Example: resolve start at 1000,
 * Buffering at 1300, Stopped at 1500, Paused at 1600, Playing at 1700 and Prepared at 2000 give
 * 300, 200, 100, a playback start of 400, an overall time of 1000 and 0 unaccounted.
 */
package app.mapping

import android.os.SystemClock
import app.logging.DiscoPlayerLog as PlayerLog
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import io.reactivex.disposables.CompositeDisposable

class PlaybackStartupTracker(val playerStateObservable: BehaviorStateHolder<PlayerEvent>) {
    /**
     * The owner must clear this to end the subscription made by collectAnalyticsDataAndSession.
     */
    val disposables = CompositeDisposable()
    /** Used to measure various metrics for diagnostic purposes */
    private var sessionStartTimeMs = 0L // VST: Preparing Session (Stopped)
    private var contentResolveTimeMs = 0L // VST: Content resolution (ContentResolveStart)
    private var startTimeMs = 0L // VST: Overall start time
    private var playbackStartTimeMs = 0L // VST: Playback start time
    private var bufferingTimeMs = 0L // VST: Buffering time (buffer start to buffer end)

    /**
     * Starts measuring the session's start-up times from the player states, until disposables is
     * cleared.
     */
    fun collectAnalyticsDataAndSession() {
        // Each call adds another subscription, so calling it twice handles every event twice.
        disposables.add(playerStateObservable.subject.subscribe { handlePlayerState(it) })
    }


    private fun handlePlayerState(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.Stopped -> { // Preparing Session
                PlayerLog.error("VST: onSessionStart")
                // Buffering stamped the start time, so this subtraction turns the field into a
                // duration.
                sessionStartTimeMs = SystemClock.elapsedRealtime() - sessionStartTimeMs
                PlayerLog.debug("VST: Preparing Session Start: $sessionStartTimeMs milliseconds")
                playbackStartTimeMs = SystemClock.elapsedRealtime()
            }
            is PlayerEvent.ContentResolveStart -> {
                PlayerLog.error("VST: onContentResolveStart")
                contentResolveTimeMs = SystemClock.elapsedRealtime()
                startTimeMs = contentResolveTimeMs
                // Cleared so that a cycle without Paused/Playing subtracts nothing for buffering.
                bufferingTimeMs = 0L

            }
            is PlayerEvent.Buffering -> {
                PlayerLog.error("VST: onContentResolveEnd")
                // Converts the stamp from ContentResolveStart into the resolution duration.
                contentResolveTimeMs = SystemClock.elapsedRealtime() - contentResolveTimeMs
                PlayerLog.debug("VST: Content resolution time: $contentResolveTimeMs milliseconds")
                sessionStartTimeMs = SystemClock.elapsedRealtime() // For preparing session
            }
            is PlayerEvent.Paused -> {
                PlayerLog.error("VST: onBufferStart")
                bufferingTimeMs = SystemClock.elapsedRealtime()
            }
            is PlayerEvent.Playing -> {
                PlayerLog.error("VST: onBufferEnd")
                bufferingTimeMs = SystemClock.elapsedRealtime() - bufferingTimeMs
                PlayerLog.debug("VST: Buffering time:          $bufferingTimeMs milliseconds")
            }
            is PlayerEvent.Prepared -> {
                PlayerLog.error("VST: onPlay")
                // Zero means no ContentResolveStart since the last report, so repeated Prepared
                // events log nothing.
                if (startTimeMs != 0L) {
                    playbackStartTimeMs =
                        SystemClock.elapsedRealtime() - playbackStartTimeMs - bufferingTimeMs
                    PlayerLog.debug("VST: Playback start time:     $playbackStartTimeMs milliseconds")
                    startTimeMs = SystemClock.elapsedRealtime() - startTimeMs
                    PlayerLog.debug("VST: Overall start time:      $startTimeMs milliseconds")
                    val unaccountedTime: Long =
                        startTimeMs - contentResolveTimeMs - sessionStartTimeMs - playbackStartTimeMs - bufferingTimeMs
                    PlayerLog.debug("VST: Unaccounted time:        $unaccountedTime milliseconds")
                    // Reset so that only the first Prepared event after a resolve start reports.
                    startTimeMs = 0L
                }
            }
            else -> Unit
        }
    }

}
