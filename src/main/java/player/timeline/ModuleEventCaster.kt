package player.timeline

import ads.vast.common.Result2
import ads.beacon.event.PlayerEvent2 as ModuleInputEvent
import io.reactivex.functions.Function

/**
 * A [Function] to cast module input events out of their [Result2.Success] containers.
 */
class ModuleEventCaster<T, R> :
    Function<Result2.Success<*>, ModuleInputEvent> {
    /**
     * The cast throws when the wrapped value is null or not a ModuleInputEvent.
     */
    override fun apply(it: Result2.Success<*>): ModuleInputEvent {
        return it.value as ModuleInputEvent
    }
}
