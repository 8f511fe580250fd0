/*
 * Models a stream's state as one of three closed cases: a pending instant, a loaded forecast with
 * ad breaks, or a failure message. Each case defines equality and hashing by hand over its
 * constructor values, so two separately built states are equal when their contents match. The
 * loaded case also acts as an ad event and a timeline source, exposing its forecast entries and ad
 * breaks through those interfaces.
 */
package app.playback.state2

import ads.beacon.event.StreamAdEvent
import ads.timeline.TimelineEntry
import ads.timeline.TimelineSource
import ads.vast.common.Instant
import ads.vast.model.AdBreak

sealed class StreamState {
    class Upcoming(val nextTime: Instant): StreamState() {
        override fun toString(): String {
            return "${Upcoming::class.java.simpleName} next: $nextTime"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Upcoming) return false
            if (nextTime != other.nextTime) return false
            return true
        }

        override fun hashCode(): Int {
            return nextTime.hashCode()
        }

    }

    /**
     * The forecast list becomes the timeline entries, and equality compares nextTime, entries and
     * adBreaks, so differing forecasts make two states unequal.
     */
    class Loaded(val nextTime: Instant, forecastTimeline: List<TimelineEntry>, override val adBreaks: List<AdBreak>): StreamState(),
        StreamAdEvent, TimelineSource {
        override val entries: List<TimelineEntry> = forecastTimeline

        /**
         * Built once at construction with one ad break per line and reused by toString; an empty
         * adBreaks list gives an empty string.
         */
        val adBreaksText = adBreaks.joinToString("\n")

        override fun toString(): String {
            return "${Loaded::class.java.simpleName}  next: $nextTime adBreaks: \n$adBreaksText"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            if (nextTime != other.nextTime) return false
            if (entries != other.entries) return false
            if (adBreaks != other.adBreaks) return false
            return true
        }

        /**
         * Folds the fields in the same order equals checks them, so equal states always hash
         * equally.
         */
        override fun hashCode(): Int {
            var result = nextTime.hashCode()
            result = 31 * result + entries.hashCode()
            result = 31 * result + adBreaks.hashCode()
            return result
        }
    }

    class Failed(val error: String): StreamState() {

        override fun toString(): String {
            return "${Failed::class.java.simpleName}  $error"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failed) return false
            if (error != other.error) return false
            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }
}
