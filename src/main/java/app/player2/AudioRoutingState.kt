package app.player2

import app.player.BehaviorStateHolder
import app.media.core.player.api.SeekRequest

internal class AudioRoutingState {
    var routingMode: AudioRoutingMode = AudioRoutingMode.PASS_THROUGH

    /**
     * The element type is nullable, so an absent seek request can be held.
     */
    val routingEvents: BehaviorStateHolder<SeekRequest?> = BehaviorStateHolder()
}
