package com.veltavo.player.api.session

/**
 * A command that reached the player through the media session (media buttons, notification,
 * connected devices), as it is dispatched to the player.
 */
sealed class MediaSessionEvent {
    object Play : MediaSessionEvent()
    object Pause : MediaSessionEvent()
    object Stop : MediaSessionEvent()

    /**
     * A seek request; positionMs is the target in content time.
     */
    data class SeekTo(val positionMs: Long) : MediaSessionEvent()
}
