package player.plugin

import app.cast.track.Track
import io.reactivex.Observable
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.TrackChange
import app.media.core.player.api.VideoSize2
import f.a.player.item.MediaPosition

interface PlayerApi {
    /**
     * The two position reads return the position directly, while the interval and track calls
     * return an Observable.
     */
    fun getLiveStreamPlayHeadPosition(inContentTime: Boolean): MediaPosition
    fun getPlayHeadPosition(inContentTime: Boolean): MediaPosition
    fun seekTo(initialDelayMillis: Long, updateIntervalMillis: Long, inContentTime: Boolean): Observable<MediaPosition>
    fun seekBy(initialDelayMillis: Long, updateIntervalMillis: Long, inContentTime: Boolean): Observable<MediaPosition>
    fun observeMuted(): Observable<TrackChange<Boolean>>
    fun bufferRange(initialDelayMillis: Long, updateIntervalMillis: Long): Observable<MediaPosition>
    fun observeVolume(): Observable<Float>
    /**
     * observeAdInfo yields audio-track changes, and observeQuality yields caption-track changes.
     */
    fun observeAdInfo(): Observable<TrackChange<Track.AudioTrack>>
    fun observeQuality(): Observable<TrackChange<Track.CaptionTrack>>
    /**
     * Fullscreen mode changes, as play and pause commands.
     */
    fun observeSession(): Observable<PlayerCommand>
    fun observeFormat(): Observable<VideoSize2>
}
