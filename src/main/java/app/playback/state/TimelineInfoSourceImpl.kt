package app.playback.state

import com.media.adtech.core.model.timeline.TimelineInfo
import ads.beacon.event.StreamAdEvent
import com.media.adtech.core.playback.event.AdapterEvent
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Implementation of [TimelineInfoSource].
 */
internal class TimelineInfoSourceImpl(
    inputEvents: Observable<AdapterEvent>,
    moduleOutputEvents: Observable<Any>
) : TimelineInfoSource {

    private val timelineInfoSubject = BehaviorSubject.create<TimelineInfo>()
    private val timelineInfos: Observable<TimelineInfo> = timelineInfoSubject

    /**
     * Events with a null playback response are dropped before mapping, so only non-null responses
     * reach the merge.
     */
    private val playbackResponses = inputEvents
        .ofType(AdapterEvent.LoadedPlaybackMetadata::class.java)
        .filter { it.playbackResponse != null }
        .map { it.playbackResponse }

    init {
        // Subscribes to both inputs once, at construction, whether or not getTimelineInfo is ever
        // called.
        Observable.merge(
            playbackResponses,
            moduleOutputEvents.ofType(StreamAdEvent::class.java)
        )
        // Emit an empty timeline first, before any timeline has been received.
            .startWith(TimelineInfo.EMPTY)
            .subscribe(timelineInfoSubject)
    }

    /**
     * Every call returns the same observable instance.
     */
    override fun getTimelineInfo(): Observable<TimelineInfo> = timelineInfos
}
