/*
 * Translates each plugin event into one playback adapter event stamped with the position the
 * caller passes in, or into null for player states the mapping does not cover. Player state events
 * are split by concrete state. A video error is expanded into a PlayerError built from the
 * category given by the injected ErrorCategoryMapper, the error type's simple class name, its
 * error code and the exception. Other plugin events map one to one and carry their payload across,
 * and pause ad status becomes one of the PauseAdEvent variants.
 */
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

/**
 * The only state is the injected error category mapper, used solely for video errors. Some values
 * are derived rather than copied. Progress carries the media duration (durationMs), not the
 * position. Full screen is reported as true only when the mode is a PlayCommand. For pause ad
 * status a present error wins over visibility, so an error with visible true still yields
 * PauseAdError; without an error, visible picks Shown and otherwise Hidden.
 */
class AdapterEventMapper(
    private val lunaPlayerToDomainExt: ErrorCategoryMapper
) : LunaPlayerPluginEvents.AdapterEventMapper {
    /**
     * Player states that are not listed yield null, so callers must skip those events. The outer
     * when is an expression without else, so it must stay exhaustive over LunaPlayerPluginEvents.PluginEvent.
     */
    override fun LunaPlayerPluginEvents.PluginEvent.mapToAdapterEvent(
        at: Position
    ): AdapterEvent? = when (this) {
        is LunaPlayerPluginEvents.PluginEvent.PlayerEvent -> when (val videoState = state) {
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
                    with(lunaPlayerToDomainExt) { videoState.playerErrorType.toErrorCategory() },
                    videoState.playerErrorType::class.java.simpleName,
                    videoState.playerErrorType.errorCode,
                    videoState.exception
                )
            )
            else -> null
        }
        is LunaPlayerPluginEvents.PluginEvent.Progress -> AdapterEvent.Progress(
            at,
            Duration(mediaPosition.durationMs)
        )
        is LunaPlayerPluginEvents.PluginEvent.ClosedCaptionState -> AdapterEvent.ClosedCaptionsChanged(
            at,
            settings
        )
        is LunaPlayerPluginEvents.PluginEvent.AudioLanguage -> AdapterEvent.AudioLanguageChanged(
            at,
            language
        )
        is LunaPlayerPluginEvents.PluginEvent.FullScreenState -> AdapterEvent.FullScreenChanged(
            at,
            mode is PlayerCommand.PlayCommand
        )
        is LunaPlayerPluginEvents.PluginEvent.VolumeChanged -> AdapterEvent.VolumeChanged(at, level)
        is LunaPlayerPluginEvents.PluginEvent.VideoRendererFormatChanged -> AdapterEvent.StreamQualityChanged(
            at,
            Dimensions(
                format.width,
                format.height
            ),
            format.bitRate
        )
        is LunaPlayerPluginEvents.PluginEvent.EmptyEvent -> AdapterEvent.Click(at)
        is LunaPlayerPluginEvents.PluginEvent.PauseAdStatus ->
            error?.let { PauseAdEvent.PauseAdError(at, it.exception) }
                    ?: if (visible) PauseAdEvent.PauseAdShown(at) else PauseAdEvent.PauseAdHidden(at)
        is LunaPlayerPluginEvents.PluginEvent.ReadyEvent -> AdapterEvent.CastConnected(at)
        is LunaPlayerPluginEvents.PluginEvent.ErrorEvent -> AdapterEvent.Exit(at)
    }
}
