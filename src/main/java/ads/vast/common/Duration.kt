/*
 * Wraps a Time as a span that can be compared, added, subtracted and scaled, with every result
 * returned as a new Duration.
 */
package ads.vast.common

import java.util.concurrent.TimeUnit

data class Duration(val time: Time) : Comparable<Duration> {

    constructor(ms: Long, unit: TimeUnit = TimeUnit.MILLISECONDS)
                : this(Time(ms, unit))

    /**
     * Fractional seconds are scaled to milliseconds and truncated, so 1.2345 becomes 1234 ms.
     */
    constructor(seconds: Double)
            : this((seconds * 1000).toLong(), TimeUnit.MILLISECONDS)

    override fun compareTo(other: Duration): Int = time.compareTo(other.time)
    operator fun minus(that: Duration): Duration = Duration(time - that.time)
    operator fun plus(that: Duration): Duration = Duration(time + that.time)
    /**
     * Scales the raw value in its own unit and truncates, so 3 s times 0.5 gives 1 s, not 1.5 s.
     */
    operator fun times(that: Double): Duration = that.let { (it * time.value).toLong() }.let { Duration(it, time.unit) }
    fun toMillis(): Long = TimeUnit.MILLISECONDS.convert(time.value, time.unit)

    fun seconds(): Double = time.toSeconds()

    override fun toString(): String = seconds().toString() + "s"
}
