package playback.core

import android.content.Context
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.AppModules.mainThreadQualifier
import app.video.player.PlayerController
import app.media.core.player.api.PlayerCommand as FullscreenMode
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PositionSource
import app.media.core.player.api.TrackChange
import app.media.core.player.api.VideoSize2
import f.a.player.item.MediaItem as MediaItem2
import f.a.player.item.MediaPosition
import player.plugin.PlayerApi
import app.cast.track.Track
import io.reactivex.Observable
import io.reactivex.Scheduler
import org.koin.core.Koin
import java.util.concurrent.TimeUnit

/**
 * This class acts as a wrapper around a PlayerController instance, 
 * providing access to position-related data and utilities.
 */
class PlayerPositionSource(
    context: Context,
    private val player: PlayerController,
    koinInstance: Koin = KoinHolder.getOrCreateKoin(context),
) : PlayerApi, PositionSource, PlayerObservables, KoinComponentProvider {

    // Koin container used to resolve dependencies.
    override val koinInstance = koinInstance

    // Returns the live stream play head position, converted to content time when requested, with the duration.
    override fun getLiveStreamPlayHeadPosition(inContentTime: Boolean): MediaPosition {
        // Raw player position; converted below only when content time is requested.
        val livePositionMs = player.exoPlayerWrapper.exoPlayer?.currentPosition ?: 0L
        val livePositionWithOffsetMs = if (inContentTime) {
            player.exoPlayerWrapper.getPositionMs(forceLocal = true)
        } else {
            livePositionMs
        }
        // The second value uses the same inContentTime flag, so both values share one time base.
        return MediaPosition(livePositionWithOffsetMs, getDurationMilliSeconds(inContentTime))
    }

    // Returns the current play head position together with the duration.
    override fun getPlayHeadPosition(inContentTime: Boolean): MediaPosition {
        val livePositionMs = player.getPositionMs2(inContentTime)
        return MediaPosition(livePositionMs, getDurationMilliSeconds(inContentTime))
    }

    // Emits the play head position at a fixed interval on the main thread.
    override fun seekTo(initialDelayMillis: Long, updateIntervalMillis: Long, inContentTime: Boolean): Observable<MediaPosition> {
        // Interval is cold: each subscriber gets its own timer, and nothing runs until
        // subscription. Ticks arrive on RxJava's computation scheduler, hence the switch to main
        // before the player is read.
        return Observable.interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(getKoin().get<Scheduler>(mainThreadQualifier))
            .map {
                // Sampled fresh on each tick on the main thread; with a 0 ms delay and a 500 ms
                // interval, values arrive at 0, 500 and 1000 ms.
                MediaPosition(player.getPositionMs2(inContentTime), getDurationMilliSeconds(inContentTime))
            }
    }

    // Emits the live stream play head position at a fixed interval on the main thread.
    override fun seekBy(initialDelayMillis: Long, updateIntervalMillis: Long, inContentTime: Boolean): Observable<MediaPosition> {
        // Same timing as seekTo, but each tick uses the live stream position, which includes the
        // optional content-time conversion.
        return Observable.interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(getKoin().get<Scheduler>(mainThreadQualifier))
            .map {
                getLiveStreamPlayHeadPosition(inContentTime)
            }
    }

    // Returns an observable that emits mute status changes of the player.
    override fun observeMuted(): Observable<TrackChange<Boolean>> {
        return player.captionEnabledChanges
    }

    // Emits the playback progress at a fixed interval on the main thread while not casting.
    override fun bufferRange(initialDelayMillis: Long, updateIntervalMillis: Long): Observable<MediaPosition> {
        // The main-thread scheduler is resolved from Koin once, when the observable is built, not
        // on each tick.
        return Observable.interval(initialDelayMillis, updateIntervalMillis, TimeUnit.MILLISECONDS)
            .observeOn(getKoin().get<Scheduler>(mainThreadQualifier))
            .filter {
                // The timer keeps running while casting; those ticks are dropped, so subscribers
                // see a gap rather than an error or completion.
                !player.isCasting()
            }
            .map {
                // Current playback progress and the playback duration.
                MediaPosition(player.exoPlayerWrapper.getPositionMs(forceLocal = true), getDurationMilliSeconds(true))
            }
    }

    // Returns the current position of the player.
    override fun getPositionMs2(isLivePosition: Boolean): Long = player.getPositionMs2(isLivePosition)

    // Returns an observable that emits volume changes of the player.
    override fun observeVolume(): Observable<Float> {
        return player.volumeChangeObservable
    }

    // Returns an observable that emits player state changes.
    override val playerStateObservable: Observable<PlayerEvent>
        get() = player.playerStateObservable

    // Returns an observable that emits the item chosen through "up next".
    override val upNextClickedObservable: Observable<MediaItem2>
        get() = player.upNextClickedObservable

    // Returns an observable that emits audio track changes of the player.
    override fun observeAdInfo(): Observable<TrackChange<Track.AudioTrack>> {
        return player.audioTrackChanges
    }

    // Returns an observable that emits caption track changes of the player.
    override fun observeQuality(): Observable<TrackChange<Track.CaptionTrack>> {
        return player.captionTrackChanges
    }

    // Returns an observable that emits fullscreen mode changes of the player.
    override fun observeSession(): Observable<FullscreenMode> {
        return player.fullscreenModeObservable
    }

    // Returns an observable that emits video size changes of the player.
    override fun observeFormat(): Observable<VideoSize2> {
        return player.playerSizeObservable
    }

    // Returns an observable that emits the player's autoplay state changes.
    override val autoPlayObservable: Observable<Boolean>
        get() = player.autoPlayObservable

    // Returns the playback duration of the player in milliseconds.
    fun getDurationMilliSeconds(isPositionMs: Boolean): Long = player.exoPlayerWrapper.getContentDurationMs()
}
