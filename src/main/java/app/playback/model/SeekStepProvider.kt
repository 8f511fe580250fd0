/*
 * Supplies seek step sizes as a fresh set of nine durations, from 0 to 300 seconds, on every call.
 */
package app.playback.model

import ads.vast.common.Time as TimeValue
import java.util.concurrent.TimeUnit

class SeekStepProvider {
    /**
     * setOf keeps the listed ascending order when the set is iterated.
     */
    fun getSeekSteps() = setOf(
        TimeValue(0, TimeUnit.SECONDS),
        TimeValue(5, TimeUnit.SECONDS),
        TimeValue(10, TimeUnit.SECONDS),
        TimeValue(15, TimeUnit.SECONDS),
        TimeValue(30, TimeUnit.SECONDS),
        TimeValue(60, TimeUnit.SECONDS),
        TimeValue(120, TimeUnit.SECONDS),
        TimeValue(180, TimeUnit.SECONDS),
        TimeValue(300, TimeUnit.SECONDS)
    )
}
