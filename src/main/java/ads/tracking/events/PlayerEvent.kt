/*
 * Declares a player event: its scope as action, its name and message type, and an optional error
 * message, log level and error code.
 */
package ads.tracking.events

/**
 * Player event with a scope, a name, a message and a message type.
 */
interface PlayerEvent : PlaybackEvent {
    val action: PlayerEventScope
    val type: PlayerEventName
    val code: PlayerMessageType
    val errorMessage: String?
    val logLevel: LogLevel?
    val errorCode: String?

    enum class PlayerEventScope(value: String) {
        USER_FACING("userFacing"),
        INTERNAL("internal");
    }

    /**
     * Exposes its string as the value property, whereas PlayerEventScope takes a plain constructor
     * parameter that callers cannot read.
     */
    enum class PlayerEventName(val value: String) {
        PING("garvevo-adPing"),
        PAUSE_AD("garvevo-pauseAd"),
        PLAYBACK_ERROR("player-playbackError");
    }

    enum class PlayerMessageType(val value: String) {
        PLAYER("1010"),
        PING("1030"),
        PAUSE_AD("1040");
    }

    enum class LogLevel {
        DEBUG, INFO, WARN, ERROR, FATAL
    }
}
