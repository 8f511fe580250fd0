/*
 * Keeps the latest stream timeline and replays it to every new subscriber. The init block merges
 * two inputs into one BehaviorSubject: the ad info of LoadedMetadata playback events and
 * StreamAdEvent module output. getTimelineInfo exposes that subject.
 */
package app.playback.state

import ads.timeline.TimelineSource as TimelineInfo
import ads.beacon.event.StreamAdEvent
import app.playback.event.PlaybackEvent as AdapterEvent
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
    /**
     * Typed as Observable, so callers cannot push values into the subject.
     */
    private val timelineInfos: Observable<TimelineInfo> = timelineInfoSubject

    /**
     * Null ad info is filtered out, so a LoadedMetadata without it leaves the current timeline
     * unchanged.
     */
    private val playbackResponses = inputEvents
        .ofType(AdapterEvent.LoadedMetadata::class.java)
        .filter { it.adInfo != null }
        .map { it.adInfo }

    init {
        // The subject subscribes as the observer, so completion or error of the merged stream also
        // terminates it.
        Observable.merge(
            playbackResponses,
            moduleOutputEvents.ofType(StreamAdEvent::class.java)
        )
        // Emit an empty timeline first, before any timeline has been received.
            .startWith(TimelineInfo.DEFAULTS)
            .subscribe(timelineInfoSubject)
    }

    override fun getTimelineInfo(): Observable<TimelineInfo> = timelineInfos
}
