/*
 * Every LoadControl call is passed to one of two DefaultLoadControl instances, held in a field
 * that onTracksSelected switches each time tracks are selected. The two differ only in the minimum
 * buffer given to setBufferDurationsMs. Their allocator, maximum, playback thresholds, byte target
 * and back buffer are the same, so only shouldContinueLoading and shouldStartPlayback can answer
 * differently between them. The lifecycle calls onPrepared, onStopped and onReleased reach only
 * the control that is chosen when the call is made.
 */
package app.mapping

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.Allocator
import com.google.android.exoplayer2.upstream.DefaultAllocator

/**
 * Load control with its own minimum buffer for audio-only playback and for playback with video.
 * The engine's default control keeps one minimum; this one builds a default control for each
 * minimum on the same allocator and follows the one that matches the selected tracks.
 */
class PlaybackLoadControl(
    allocator: DefaultAllocator,
    minBufferAudioMs: Int,
    minBufferVideoMs: Int,
    maxBufferMs: Int,
    bufferForPlaybackMs: Int,
    bufferForPlaybackAfterRebufferMs: Int,
    targetBufferBytes: Int,
    prioritizeTimeOverSizeThresholds: Boolean,
    backBufferDurationMs: Int,
    retainBackBufferFromKeyframe: Boolean
) : LoadControl {

    private val audioOnly: DefaultLoadControl
    private val withVideo: DefaultLoadControl

    /**
     * The field holding the chosen control is declared after this block, so both controls are
     * assigned before its initializer reads withVideo.
     */
    init {
        fun build(minBufferMs: Int): DefaultLoadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(minBufferMs, maxBufferMs, bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs)
            .setTargetBufferBytes(targetBufferBytes)
            .setPrioritizeTimeOverSizeThresholds(prioritizeTimeOverSizeThresholds)
            .setBackBuffer(backBufferDurationMs, retainBackBufferFromKeyframe)
            .build()
        audioOnly = build(minBufferAudioMs)
        withVideo = build(minBufferVideoMs)
    }

    /**
     * Until tracks are selected the video minimum applies.
     */
    private var current: DefaultLoadControl = withVideo

    override fun onPrepared() {
        current.onPrepared()
    }

    override fun onTracksSelected(
        renderers: Array<out Renderer>,
        trackGroups: TrackGroupArray,
        trackSelections: Array<out ExoTrackSelection>
    ) {
        // A video renderer counts only when the selection at its index is non-null. For renderers
        // [video, audio] with selections [null, an audio track], hasVideo is false and the audio
        // minimum applies.
        val hasVideo = renderers.indices.any {
            renderers[it].trackType == C.TRACK_TYPE_VIDEO && trackSelections[it] != null
        }
        current = if (hasVideo) withVideo else audioOnly
        // The selection goes to the newly chosen control, so that control records it rather than
        // the one chosen before.
        current.onTracksSelected(renderers, trackGroups, trackSelections)
    }

    override fun onStopped() {
        current.onStopped()
    }

    override fun onReleased() {
        current.onReleased()
    }

    /**
     * Both controls were built on the one allocator, so this returns the same object whichever
     * control is chosen.
     */
    override fun getAllocator(): Allocator = current.allocator

    override fun getBackBufferDurationUs(): Long = current.backBufferDurationUs

    override fun retainBackBufferFromKeyframe(): Boolean = current.retainBackBufferFromKeyframe()

    override fun shouldContinueLoading(playbackPositionUs: Long, bufferedDurationUs: Long, playbackSpeed: Float): Boolean =
        current.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed)

    override fun shouldStartPlayback(
        bufferedDurationUs: Long,
        playbackSpeed: Float,
        rebuffering: Boolean,
        targetLiveOffsetUs: Long
    ): Boolean = current.shouldStartPlayback(bufferedDurationUs, playbackSpeed, rebuffering, targetLiveOffsetUs)
}
