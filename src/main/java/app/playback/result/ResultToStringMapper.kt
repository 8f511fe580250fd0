/*
 * Unwraps a successful result's value as a String; a non-String value throws ClassCastException.
 */
package app.playback.result

import ads.vast.common.Result2
import io.reactivex.functions.Function

class ResultToStringMapper<T, R> : Function<Result2.Success<*>, String> {
override fun apply(t: Result2.Success<*>): String {
    return t.value as String
}
}
