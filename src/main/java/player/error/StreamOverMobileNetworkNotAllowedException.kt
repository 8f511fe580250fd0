/*
 * Exception whose message defaults to the class name when none is given.
 */
package player.error

data class StreamOverMobileNetworkNotAllowedException(override val message: String = "StreamOverMobileNetworkNotAllowedException") : Exception(message)
