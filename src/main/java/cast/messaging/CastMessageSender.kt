/*
 * Contract for sending a CastChannelMessage on its namespace.
 */
package cast.messaging

interface CastMessageSender {
    fun sendMessage(message: CastChannelMessage)
}
