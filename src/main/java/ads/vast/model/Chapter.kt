/*
 * Holds a time offset and a duration compared by value. Two chapters are equal exactly when both
 * fields are equal by their own equals, and the hash is the offset's hash * 31 + the duration's
 * hash.
 */
package ads.vast.model

import ads.vast.common.Duration
import ads.vast.common.Instant

class Chapter(val timeOffset: Instant, val duration: Duration) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Chapter) return false
        if (this.timeOffset != other.timeOffset) return false
        if (this.duration != other.duration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = timeOffset.hashCode()
        result *= 31
        result += duration.hashCode()

        return result
    }

    override fun toString(): String {
        return "Chapter(timeOffset=$timeOffset, duration=$duration)"
    }

}
