/*
 * Sealed event type with one dataless subtype, Signal, whose shared EVENT instance the mappers
 * reuse.
 */
package app.discovery.player.presenter

sealed class PlayerEvent {

    class Signal : PlayerEvent() {

        companion object {
            @JvmField
            val EVENT = Signal()
        }

    }

}
