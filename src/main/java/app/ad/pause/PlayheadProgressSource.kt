/*
 * Produces periodic Progress events while content plays: each Prepared state starts polling the
 * playhead at the heartbeat step, and polling stops when an interrupting state arrives.
 */
package app.ad.pause

import ads.vast.common.Duration
import app.playback.playhead.PlayheadPositionProvider
import io.reactivex.Observable
import f.a.player.item.MediaPosition
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class PlayheadProgressSource(
    private val heartbeatStep: Duration,
    private val playheadPositionProvider: PlayheadPositionProvider
) : LunaPlayerPluginEvents.ProgressSource {

    override fun progress(
        playerEvents: Observable<VideoPlayerState>
    ): Observable<LunaPlayerPluginEvents.PluginEvent.Progress> {


        // share lets the Prepared trigger and the interruption filter use one upstream
        // subscription instead of subscribing to the player events twice.
        val sharedPlayerEvents = playerEvents.share()

        val playbackInterrupted = sharedPlayerEvents.filter(::isPlayheadEvent)
        val heartbeatStepMs = heartbeatStep.toMillis()

        // switchMap drops any polling still running when a new Prepared arrives, so at most one
        // poll loop is active.
        return sharedPlayerEvents
                .ofType(VideoPlayerState.Prepared::class.java)
                .switchMap({ progressUntilInterrupted(heartbeatStepMs, playbackInterrupted, it) }
                )
                .map({ toProgressEvent(it) }
                )
    }


    /**
     * Playing, Prepared and Released do not interrupt polling; every other listed state does.
     */
    private fun isPlayheadEvent(it: VideoPlayerState) = it is VideoPlayerState.Idle || it is VideoPlayerState.Paused ||
            it is VideoPlayerState.SeekStart || it is VideoPlayerState.Created || it is VideoPlayerState.Ended ||
            it is VideoPlayerState.VideoError

    /**
     * The heartbeat step is passed as both interval and initial delay, and consecutive equal
     * positions are dropped.
     */
    private fun progressUntilInterrupted(
        heartbeatMs: Long,
        playbackInterrupted: Observable<VideoPlayerState>,
        it: VideoPlayerState.Prepared
    ) = playheadPositionProvider
            .getPlayheadPositionObservable(heartbeatMs, heartbeatMs)
            .distinctUntilChanged()
            .takeUntil(playbackInterrupted)

    private fun toProgressEvent(it: MediaPosition) = LunaPlayerPluginEvents.PluginEvent.Progress(it)
}
