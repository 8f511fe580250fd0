package app.ad.pause

import ads.vast.common.Dimensions
import ads.vast.common.Duration
import ads.vast.common.Instant as Position
import app.ads.adapter.ErrorCategoryMapper
import app.playback.event.PlaybackEvent as AdapterEvent
import app.playback.event.PauseAdEvent
import app.playback.model.PlaybackError as PlayerError
import app.media.core.player.api.PlayerCommand
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class AdapterEventMapper(
    private val lunaPlayerToDomainExt: ErrorCategoryMapper
) : PlayerPluginEventsCoordinator.AdapterEventMapper {
    /**
     * Player states that are not listed yield null, so callers must skip those events. The outer
     * when is an expression without else, so it must stay exhaustive over LunaPlayerPluginEvents.
     */
    override fun LunaPlayerPluginEvents.mapToAdapterEvent(
        at: Position
    ): AdapterEvent? = when (this) {
        is LunaPlayerPluginEvents.PlayerEvent -> when (val videoState = state) {
            is VideoPlayerState.Prepared -> AdapterEvent.Play(at)
            is VideoPlayerState.Idle -> AdapterEvent.Pause(at)
            is VideoPlayerState.Paused -> AdapterEvent.Buffering(at)
            is VideoPlayerState.Playing -> AdapterEvent.Buffered(at)
            is VideoPlayerState.SeekStart -> AdapterEvent.Seeking(at)
            is VideoPlayerState.Released -> AdapterEvent.Seeked(at)
            is VideoPlayerState.Created -> AdapterEvent.StreamComplete(at)
            is VideoPlayerState.Ended -> AdapterEvent.Exit(at)
            is VideoPlayerState.VideoError -> AdapterEvent.PlayerErrored(
                at,
                PlayerError(
                    with(lunaPlayerToDomainExt) { videoState.playerErrorType.toDomainCategory() },
                    videoState.playerErrorType::class.java.simpleName,
                    videoState.playerErrorType.errorCode,
                    videoState.exception
                )
            )
            else -> null
        }
        is LunaPlayerPluginEvents.Progress -> AdapterEvent.Progress(
            at,
            Duration(mediaPosition.durationMs)
        )
        is LunaPlayerPluginEvents.ClosedCaptionStateEvent -> AdapterEvent.ClosedCaptionsChanged(
            at,
            settings
        )
        is LunaPlayerPluginEvents.AudioLanguageEvent -> AdapterEvent.AudioLanguageChanged(
            at,
            language
        )
        is LunaPlayerPluginEvents.FullScreenStateEvent -> AdapterEvent.FullScreenChanged(
            at,
            mode is PlayerCommand.PlayCommand
        )
        is LunaPlayerPluginEvents.VolumeChangedEvent -> AdapterEvent.VolumeChanged(at, level)
        is LunaPlayerPluginEvents.VideoFormatChangedEvent -> AdapterEvent.StreamQualityChanged(
            at,
            Dimensions(
                format.width,
                format.height
            ),
            format.bitRate
        )
        is LunaPlayerPluginEvents.EmptyEvent -> AdapterEvent.Click(at)
        is LunaPlayerPluginEvents.PauseAdStatusEvent ->
            error?.let { PauseAdEvent.PauseAdError(at, it.exception) }
                    ?: if (visible) PauseAdEvent.PauseAdShown(at) else PauseAdEvent.PauseAdHidden(at)
        is LunaPlayerPluginEvents.ReadyEvent -> AdapterEvent.CastConnected(at)
        is LunaPlayerPluginEvents.ErrorEvent -> AdapterEvent.Exit(at)
    }
}
