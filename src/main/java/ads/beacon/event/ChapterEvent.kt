/*
 * Marks the start and end of a chapter as two sealed variants that share one shape. Each holds
 * chapter data, to which it delegates the chapter and content fields. It also holds stream data
 * that supplies the playback time and the trigger time. In both variants, toString goes through
 * describeChapterEvent.
 */
package ads.beacon.event

import ads.vast.common.Instant
import app.ads.timeline.describeChapterEvent

sealed class ChapterEvent : PlayerEvent2(),
    PlayerEvent.ChapterData,
    StreamEventProvider,
    ContentInfo {

    /**
     * Delegating to data supplies everything except streamContext, streamPosition and name.
     */
    data class ChapterStartedEvent(
        val data: ChapterEventData,
        val streamEventData: StreamEventData
    ) : ChapterEvent(), PlayerEvent.ChapterData by data {
        override val name = "chapter-started"
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String {
            return describeChapterEvent(this)
        }

        /**
         * Weights data before streamEventData, the reverse of the beacon events' nesting, so
         * hashes d and s give 31*d + s.
         */
        override fun hashCode() = 31 * data.hashCode() + streamEventData.hashCode()
    }

    data class ChapterEndedEvent(
        val data: ChapterEventData,
        val streamEventData: StreamEventData
    ) : ChapterEvent(), PlayerEvent.ChapterData by data {
        override val name = "chapter-ended"
        override val streamContext: PlaybackTime
            get() = streamEventData.time
        override val streamPosition: Instant
            get() = streamEventData.triggerTime

        override fun toString(): String {
            return describeChapterEvent(this)
        }

        override fun hashCode() = 31 * data.hashCode() + streamEventData.hashCode()
    }
}
