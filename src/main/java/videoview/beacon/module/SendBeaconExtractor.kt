/*
 * Unwraps a successful result into the SendBeacon it carries, so it can be passed to an RxJava
 * map.
 */
package videoview.beacon.module

import ads.vast.common.Result2 as OptionalResult
import io.reactivex.functions.Function

internal class SendBeaconExtractor<T, R> : Function<OptionalResult.Success<*>, VideoViewModuleOutputEvent.SendBeacon> {
  override fun apply(result: OptionalResult.Success<*>): VideoViewModuleOutputEvent.SendBeacon {
    // This cast is unchecked: a value of any other type throws ClassCastException.
    return result.value as VideoViewModuleOutputEvent.SendBeacon
  }
}
