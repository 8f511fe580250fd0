package ads.tracking.events

import ads.vast.common.Duration

/**
 * Playback event reported at the start, the completion or the skip of a video.
 */
interface VideoPlaybackEvent : PlaybackEvent {
    /**
     * Declared alongside the inherited length, so this event carries two Duration values.
     */
    val chapterDuration: Duration
    val action: VideoState2
    val chapterIndex: Int

    /**
     * Three states, unlike the two of AdBreakEvent.BreakState2, because SKIP is added.
     */
    enum class VideoState2(val value: String) {
        START("start"), COMPLETE("complete"), SKIP("skip");
    }
}
