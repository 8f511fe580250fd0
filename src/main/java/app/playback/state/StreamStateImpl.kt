/*
 * Holds one snapshot of stream state as an immutable data class. Each StreamState property is a
 * getter returning one constructor value, and every PlaybackTime member is forwarded to streamTime
 * by Kotlin class delegation.
 */
package app.playback.state

import ads.vast.common.Dimensions
import app.playback.model.ClosedCaptionSettings
import ads.beacon.event.AdPosition
import ads.beacon.event.PlaybackTime

/**
 * Implementation of [StreamState]. Stream timing is delegated to [streamTime].
 */
internal data class StreamStateImpl(
    private val streamTime: PlaybackTime,
    private val timelineContext: AdPosition,
    private val upcomingAdBreakStartState: AdBreakStartState?,
    private val isFullScreen: Boolean,
    private val closedCaptions: ClosedCaptionSettings,
    private val audioLanguage: String,
    private val videoResolution: Dimensions
) : StreamState,
    PlaybackTime by streamTime {

    /**
     * Returns the audioLanguage constructor value.
     */
    override val contentId: String
        get() = audioLanguage

    override val videoSize: Dimensions
        get() = videoResolution

    /**
     * Returns the closedCaptions constructor value.
     */
    override val adState: ClosedCaptionSettings
        get() = closedCaptions

    /**
     * Returns the isFullScreen constructor value.
     */
    override val isLive: Boolean
        get() = isFullScreen

    override val timelineWindow: AdPosition
        get() = timelineContext

    override val adBreakStartState: AdBreakStartState?
        get() = upcomingAdBreakStartState
}
