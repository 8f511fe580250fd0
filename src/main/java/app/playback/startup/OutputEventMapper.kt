package app.playback.startup

import ads.tracking.listeners.EventsModule
import ads.vast.common.Result2 as OptionalResult
import io.reactivex.functions.Function

/**
 * Unwraps the value of a successful result as an output event.
 */
class OutputEventMapper : Function<OptionalResult.Success<*>, EventsModule.ModuleOutputEvent> {
    /**
     * Throws ClassCastException when the wrapped value is not an output event, so only pass
     * successes that hold one.
     */
    override fun apply(t: OptionalResult.Success<*>) = t.value as EventsModule.ModuleOutputEvent
}
