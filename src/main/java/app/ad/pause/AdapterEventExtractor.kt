/*
 * Unwraps a successful Result by casting its value to an adapter event; a null or non-event value
 * throws.
 */
package app.ad.pause

import ads.vast.common.Result2 as Result
import app.playback.event.PlaybackEvent as AdapterEvent
import io.reactivex.functions.Function

class AdapterEventExtractor<T, R> : Function<Result.Success<T?>, AdapterEvent> {
    override fun apply(it: Result.Success<T?>) = it.value as AdapterEvent
}
