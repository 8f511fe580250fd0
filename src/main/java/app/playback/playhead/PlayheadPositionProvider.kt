/*
 * Contract for playhead sources: a polled position stream with heartbeat and initial delay, plus a
 * synchronous current-position read.
 */
package app.playback.playhead

import io.reactivex.Observable
import f.a.player.item.MediaPosition

interface PlayheadPositionProvider {
    fun getPlayheadPositionObservable(
        heartbeatMs: Long,
        initialDelayMs: Long
    ): Observable<MediaPosition>

    fun getCurrentPosition(): MediaPosition
}
