package player.plugin

import app.cast.track.Track
import io.reactivex.Observable
import player.core.SessionEvent
import app.media.core.player.api.TrackChange
import app.media.core.player.api.VideoSize2
import f.a.player.item.MediaPosition

interface PlayerApi {
    /**
     * Play and pause return the position directly, while the seek and buffer calls return an Observable.
     */
    fun requestPlay(require: Boolean): MediaPosition
    fun requestPause(require: Boolean): MediaPosition
    fun seekTo(position: Long, duration: Long, require: Boolean): Observable<MediaPosition>
    fun seekBy(position: Long, duration: Long, require: Boolean): Observable<MediaPosition>
    fun observeMuted(): Observable<TrackChange<Boolean>>
    fun bufferRange(position: Long, duration: Long): Observable<MediaPosition>
    fun observeVolume(): Observable<Float>
    /**
     * observeAdInfo yields audio-track changes, and observeQuality yields caption-track changes.
     */
    fun observeAdInfo(): Observable<TrackChange<Track.AudioTrack>>
    fun observeQuality(): Observable<TrackChange<Track.CaptionTrack>>
    fun observeSession(): Observable<SessionEvent>
    fun observeFormat(): Observable<VideoSize2>
}
