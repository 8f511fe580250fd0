/*
 * Marks a point in time as a Time offset. The difference between two Instants is a Duration, and
 * adding or subtracting a Duration gives a new Instant.
 */
package ads.vast.common

import java.util.concurrent.TimeUnit

data class Instant(val time: Time) : Comparable<Instant> {

    /**
     * The first argument is read in the given unit, so it means milliseconds only when the unit is
     * left at its default.
     */
    constructor(ms: Long, unit: TimeUnit = TimeUnit.MILLISECONDS)
                : this(Time(ms, unit))

    // seconds constructor
    constructor(seconds: Double)
            : this((seconds * 1000).toLong(), TimeUnit.MILLISECONDS)

    override fun compareTo(other: Instant): Int = time.compareTo(other.time)
    /**
     * Positive when this instant is later than that one; the result takes the finer of the two
     * units, as Time subtraction does.
     */
    fun durationSince(that: Instant): Duration = Duration(time - that.time)
    operator fun minus(duration: Duration): Instant = Instant(time - duration.time)
    operator fun plus(duration: Duration): Instant = Instant(time + duration.time)
    fun toMillis(): Long = TimeUnit.MILLISECONDS.convert(time.value, time.unit)

    fun seconds(): Double = time.toSeconds()

    override fun toString(): String = seconds().toString() + "s"
}
