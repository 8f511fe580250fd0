/*
 * Backs playhead positions with PlayerApi: the stream comes from seekBy, passing initial delay
 * before heartbeat, and the current position from the live-stream read, both with inContentTime
 * false.
 */
package app.playback.playhead

import io.reactivex.Observable
import f.a.player.item.MediaPosition
import player.plugin.PlayerApi

class PlayerApiPlayheadProvider(private val playerApi: PlayerApi) : PlayheadPositionProvider {
    override fun getPlayheadPositionObservable(heartbeatMs: Long, initialDelayMs: Long): Observable<MediaPosition> {
        return playerApi.seekBy(initialDelayMs, heartbeatMs, inContentTime = false)
    }

    override fun getCurrentPosition(): MediaPosition {
        return playerApi.getLiveStreamPlayHeadPosition(inContentTime = false)
    }
}
