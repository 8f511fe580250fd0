/*
 * Stores an amount together with its TimeUnit. Comparison converts both sides to milliseconds,
 * while arithmetic works in the finer of the two units.
 */
package ads.vast.common

import java.util.concurrent.TimeUnit

data class Time(val value: Long, val unit: TimeUnit) : Comparable<Time> {

    override fun compareTo(other: Time): Int {
        // Converting to milliseconds truncates any sub-millisecond part, so 1500 µs and 1 ms
        // compare equal.
        val millis = TimeUnit.MILLISECONDS.convert(value, unit)
        val otherMillis = TimeUnit.MILLISECONDS.convert(other.value, other.unit)
        return millis.compareTo(otherMillis)
    }

    operator fun minus(that: Time): Time {
        // minOf uses enum order, where finer units come first, so 2 s minus 500 ms gives 1500 ms.
        val picked = minOf(this.unit, that.unit)
        return Time(picked.convert(value, unit) - picked.convert(that.value, that.unit), picked)
    }
    operator fun plus(that: Time): Time {
        val picked = minOf(this.unit, that.unit)
        return Time(picked.convert(value, unit) + picked.convert(that.value, that.unit), picked)
    }

    /**
     * Converts to milliseconds before dividing by 1000.0, so precision stops at the millisecond.
     */
    fun toSeconds() = TimeUnit.MILLISECONDS.convert(value, unit) / 1000.0
}
