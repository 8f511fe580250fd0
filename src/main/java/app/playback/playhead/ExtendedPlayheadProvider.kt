/*
 * Serves playhead positions from PlayerApi: the periodic stream via the observePlayhead extension
 * with heartbeat and initial delay, the current position via getPlayHeadPosition with
 * inContentTime false.
 */
package app.playback.playhead

import app.ads.timeline.observePlayhead
import io.reactivex.Observable
import f.a.player.item.MediaPosition
import player.plugin.PlayerApi

class ExtendedPlayheadProvider(private val playerApi: PlayerApi) : PlayheadPositionProvider {
    override fun getPlayheadPositionObservable(heartbeatMs: Long, initialDelayMs: Long): Observable<MediaPosition> {
        return playerApi.observePlayhead(heartbeatMs, initialDelayMs)
    }

    override fun getCurrentPosition(): MediaPosition {
        return playerApi.getPlayHeadPosition(inContentTime = false)
    }
}
