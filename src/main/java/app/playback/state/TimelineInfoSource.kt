package app.playback.state

import ads.timeline.TimelineSource as TimelineInfo
import io.reactivex.Observable

/** Provides the [TimelineInfo] of the stream. */
interface TimelineInfoSource {
    /**
     * Callers receive a stream of timeline updates, not a single snapshot.
     */
    fun getTimelineInfo(): Observable<TimelineInfo>
}
