/*
 * Unwraps Result2.Success into Pair<T, R>; only Pair itself is checked at runtime, not T or R.
 */
package ads.coordinator.progress

import ads.vast.common.Result2
import io.reactivex.functions.Function

class SuccessValueExtractor<T, R> : Function<Result2.Success<*>, Pair<T, R>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(result2: Result2.Success<*>): Pair<T, R> = result2.value as Pair<T, R>
}
