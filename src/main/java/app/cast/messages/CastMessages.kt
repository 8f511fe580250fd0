package app.cast.messages

import cast.messaging.CastChannelMessage

/**
 * A holder object with all common messages being sent to the cast receiver
 *
 */
object CastMessages {

    /**
     * Message to be sent upon each call for NEXT play action
     */
    @JvmField
    val NEXT_PLAY_MESSAGE = CastChannelMessage("urn:x-cast:com.veltavo.cast.custom.next-play", "{}")

    /**
     * Message to be sent upon each call for NEXT CANCEL play action
     */
    @JvmField
    val NEXT_CANCEL_MESSAGE = CastChannelMessage("urn:x-cast:com.veltavo.cast.custom.next-cancel", "{}")
}
