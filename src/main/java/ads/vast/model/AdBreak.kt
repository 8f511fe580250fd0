/*
 * Models one ad break: an id, the linear ads in it, a duration, a time offset, a kind, a position
 * string, and lists of impression and complete strings for the break as a whole. Equality and
 * hashing cover all seven fields. Comparing two breaks therefore also compares their ads one by
 * one through LinearAd.equals.
 */
package ads.vast.model

import ads.vast.common.Duration
import ads.vast.common.Instant

class AdBreak(
    val breakId: String,
    val linearAds: List<LinearAd>,
    val duration: Duration,
    val timeOffset: Instant,
    val type: BreakType,
    val position: String,
    val events: BreakEvents
) {
    override fun toString(): String {
        // Prints only the id, ad count, duration and offset; type, position and events are left
        // out. For example, a break b1 with two ads reads "b1 - 2 ads, <duration> long @
        // <offset>".
        return "$breakId - ${linearAds.size} ads, $duration long @ $timeOffset"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBreak) return false
        if (this.breakId != other.breakId) return false
        // List equality compares the sizes, then each LinearAd in order, so the same ads in a
        // different order make two breaks unequal.
        if (this.linearAds != other.linearAds) return false
        if (this.duration != other.duration) return false
        if (this.timeOffset != other.timeOffset) return false
        if (this.type != other.type) return false
        if (this.position != other.position) return false
        if (this.events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        var result = breakId.hashCode()
        result *= 31
        result += linearAds.hashCode()
        result *= 31
        result += duration.hashCode()
        result *= 31
        result += timeOffset.hashCode()
        result *= 31
        // Enum hash codes are identity-based, so this hash can differ between runs of the program
        // while equality is unaffected.
        result += type.hashCode()
        result *= 31
        result += position.hashCode()
        result *= 31
        result += events.hashCode()

        return result
    }

    enum class BreakType(value: String) {
        PREROLL("preroll"),
        MIDROLL("midroll"),
        POSTROLL("postroll"),
        UNKNOWN("unknown")
    }

    class BreakEvents(val impressions: List<String>, val complete: List<String>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BreakEvents) return false
            if (this.impressions != other.impressions) return false
            if (this.complete != other.complete) return false

            return true
        }

        override fun hashCode(): Int {
            var result = impressions.hashCode()
            result *= 31
            result += complete.hashCode()

            return result
        }

        /**
         * The printed name Events is also used by the events classes of LinearAd and PauseAd, so
         * only the surrounding object's text tells them apart in logs.
         */
        override fun toString(): String {
            return "Events(impressions=$impressions, complete=$complete)"
        }
    }
}
