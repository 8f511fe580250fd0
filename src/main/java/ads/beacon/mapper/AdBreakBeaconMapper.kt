/*
 * RxJava mapping function that returns the AdBreak held by a successful result. The value must be
 * an AdBreak, or the cast throws.
 */
package ads.beacon.mapper

import ads.vast.common.Result2
import ads.vast.model.AdBreak
import io.reactivex.functions.Function

class AdBreakBeaconMapper<T, R> : Function<Result2.Success<*>, AdBreak> {

    override fun apply(result: Result2.Success<*>): AdBreak {
        return result.value as AdBreak
    }
}
