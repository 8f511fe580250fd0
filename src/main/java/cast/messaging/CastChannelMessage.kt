/*
 * Pairs a message body with the channel namespace it is sent or received on.
 */
package cast.messaging

data class CastChannelMessage(
    val namespace: String,
    val message: String
)
