/*
 * Orders Map entries ascending by their Duration keys; elements that are not entries keyed by
 * Duration fail the casts.
 */
package app.playback.state

import ads.vast.common.Duration
import java.util.Comparator

internal class EntryKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues(
        (o1 as Map.Entry<*, *>).key as Duration,
        (o2 as Map.Entry<*, *>).key as Duration
    )
}
