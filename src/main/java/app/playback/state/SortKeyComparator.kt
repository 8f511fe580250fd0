/*
 * Orders StreamEventProvider items ascending by streamPosition; elements of any other type fail
 * the cast when compared.
 */
package app.playback.state

import ads.beacon.event.StreamEventProvider
import java.util.Comparator

internal class SortKeyComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues((o1 as StreamEventProvider).streamPosition, (o2 as StreamEventProvider).streamPosition)
}
