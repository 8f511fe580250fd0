package player.plugin

import app.cast.track.Track
import io.reactivex.p_2
import player.core.SessionEvent
import app.media.core.player.api.TrackChange
import app.media.core.player.api.VideoSize2
import f.a.player.item.MediaPosition

interface PlayerApi {
    /**
     * Play and pause return the position directly, while the seek and buffer calls return a p_2.
     */
    fun requestPlay(require: Boolean): MediaPosition
    fun requestPause(require: Boolean): MediaPosition
    fun seekTo(position: Long, duration: Long, require: Boolean): p_2<MediaPosition>
    fun seekBy(position: Long, duration: Long, require: Boolean): p_2<MediaPosition>
    fun observeMuted(): p_2<TrackChange<Boolean>>
    fun bufferRange(position: Long, duration: Long): p_2<MediaPosition>
    fun observeVolume(): p_2<Float>
    /**
     * observeAdInfo yields audio-track changes, and observeQuality yields caption-track changes.
     */
    fun observeAdInfo(): p_2<TrackChange<Track.AudioTrack>>
    fun observeQuality(): p_2<TrackChange<Track.CaptionTrack>>
    fun observeSession(): p_2<SessionEvent>
    fun observeFormat(): p_2<VideoSize2>
}
