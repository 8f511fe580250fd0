/*
 * Declares the plugin-side event model and the contracts that turn player inputs into adapter
 * events. Player, caption, audio, progress and pause-ad inputs become PluginEvent values, and the
 * contract types chain into a pipeline. Each event is paired with an Instant, the pair stream is
 * corrected, and then each pair is mapped to an optional adapter event. PluginEventSource bundles
 * all six contracts into one type. The companion supplies small converters, plus toAdapterEvent,
 * which wraps the mapping result in a Result.
 */
package app.ad.pause

import ads.vast.common.Instant
import ads.vast.common.Result2 as Result
import app.cast.track.Track.AudioTrack
import app.cast.track.Track.CaptionTrack
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.model.ClosedCaptionSettings
import io.reactivex.Observable
import kotlin.Pair
import f.a.player.ad.state.AdState
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.TrackChange
import f.a.player.item.MediaPosition

interface LunaPlayerPluginEvents {

    /**
     * This is the closed set of events the plugin can produce. The object members carry no data,
     * so each of EmptyEvent, ReadyEvent and ErrorEvent is a single shared value.
     */
    sealed class PluginEvent {
        object EmptyEvent: PluginEvent()

        data class PlayerEvent(val state: app.media.core.player.api.PlayerEvent): PluginEvent()

        data class FullScreenState(val mode: PlayerCommand): PluginEvent()

        object ReadyEvent: PluginEvent()

        data class Progress(val mediaPosition: MediaPosition): PluginEvent()

        object ErrorEvent: PluginEvent()

        data class VolumeChanged(val level: Float): PluginEvent()

        data class ClosedCaptionState(val settings: ClosedCaptionSettings): PluginEvent()
        data class AudioLanguage(val language: String): PluginEvent()
        data class PauseAdStatus(val visible: Boolean, val error: AdState.AdLoadError?): PluginEvent()
        data class VideoRendererFormatChanged(val format: PlayerInfoEvent.VideoRendererFormat): PluginEvent()
    }

    /**
     * mapToAdapterEvent is a member extension, so it can only be called with an implementation in
     * scope, as toAdapterEvent does through with. A null result means the event has no adapter
     * counterpart.
     */
    interface AdapterEventMapper {
        fun PluginEvent.mapToAdapterEvent(at: Instant): AdapterEvent?
    }

    interface PauseAdStatusSource {
        fun pauseAdStatus(
            isPauseAdVisibleEvents: Observable<Boolean>,
            interactiveAdFailureEvents: Observable<Any>,
        ): Observable<PluginEvent.PauseAdStatus>
    }

    interface ClosedCaptionStateSource {
        fun closedCaptionState(
            closedCaptionEnabledState: Observable<TrackChange<Boolean>>,
            closedCaptionLanguageState: Observable<TrackChange<CaptionTrack>>
        ): Observable<PluginEvent.ClosedCaptionState>
    }

    interface ProgressSource {
        fun progress(playerEvents: Observable<app.media.core.player.api.PlayerEvent>): Observable<PluginEvent.Progress>
    }

    /**
     * Pairs each event with an Instant, and that Instant is the timestamp later passed to
     * mapToAdapterEvent.
     */
    interface PlayheadPairSource {
        fun Observable<PluginEvent>.pairWithPlayhead(): Observable<Pair<PluginEvent, Instant>>
    }

    /**
     * Takes and returns the same pair type, so it can follow pairWithPlayhead without changing the
     * element type.
     */
    interface PlayheadPairCorrector {
        fun Observable<Pair<PluginEvent, Instant>>.correctPlayhead(): Observable<Pair<PluginEvent, Instant>>
    }

    interface PluginEventSource:
        ClosedCaptionStateSource,
        ProgressSource,
        PlayheadPairSource,
        PlayheadPairCorrector,
        PauseAdStatusSource,
        AdapterEventMapper

    @Suppress("TooManyFunctions")
    companion object {
        fun toPlayerStateEvent(state: app.media.core.player.api.PlayerEvent) =
            PluginEvent.PlayerEvent(state)

        /**
         * Only the track's language code is kept, and the rest of the audio track is dropped.
         */
        fun toAudioLanguageEvent(track: TrackChange<AudioTrack>) =
            PluginEvent.AudioLanguage(track.value.languageCode)

        fun toVideoFormatEvent(format: PlayerInfoEvent.VideoRendererFormat) =
            PluginEvent.VideoRendererFormatChanged(format)


        fun toFullScreenEvent(mode: PlayerCommand) =
            PluginEvent.FullScreenState(mode = mode)

        fun toVolumeChangedEvent(level: Float) =
            PluginEvent.VolumeChanged(level)

        /**
         * Identity on Boolean, shaped to fit as a function reference where a predicate is
         * expected.
         */
        fun isTrue(value: Boolean) = value

        /**
         * An ad click carries nothing the adapter event needs; it becomes EmptyEvent.
         */
        fun toEmptyEvent(click: Any) =
            PluginEvent.EmptyEvent

        /**
         * The connected flag is ignored, so any value, true or false, becomes ReadyEvent.
         */
        fun toReadyEvent(connected: Boolean) =
            PluginEvent.ReadyEvent

        /**
         * The payload is discarded, and every error becomes the same ErrorEvent.
         */
        fun toErrorEvent(payload: Any) =
            PluginEvent.ErrorEvent

        /**
         * An event that maps to no adapter event gives Empty, any other a success. An exception
         * from mapToAdapterEvent propagates instead of becoming a failed Result.
         */
        fun toAdapterEvent(
            pluginEventSource: PluginEventSource,
            eventAndTime: Pair<PluginEvent, Instant>
        ): Result<AdapterEvent> {
            val (playerEvent, timeStamp) = eventAndTime
            // with brings the source into scope so that its member extension can be called on the
            // event.
            return with(pluginEventSource) { playerEvent.mapToAdapterEvent(timeStamp) }?.let { Result.Success(it) } ?: Result.Empty
        }
    }
}
