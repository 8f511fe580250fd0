package app.player2

import app.player.BehaviorStateHolder
import app.media.core.player.api.SeekRequest

class AudioRoutingState {
    var routingMode: AudioRoutingMode = AudioRoutingMode.PASS_THROUGH

    /**
     * Seek requests routed to the seek handler while in MEDIATE mode.
     */
    val routingEvents: BehaviorStateHolder<SeekRequest> = BehaviorStateHolder()
}
