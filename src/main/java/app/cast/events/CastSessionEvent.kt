package app.cast.events

import app.cast.model.PlaybackState

/**
 * Notifications of Cast session changes and states.
 */
sealed class CastSessionEvent {

    /**
     * Provide the information about the previously playing content that was cleared from the remote device.
     */
    data class Ended(val interruptedContentType: PlaybackState) : CastSessionEvent()

    /**
     * Emitted before Ended; the listener records the playback state first so Ended can carry it.
     */
    object Ending : CastSessionEvent()

    object Idle : CastSessionEvent()

    object Resumed : CastSessionEvent()

    object Resuming : CastSessionEvent()

    object ResumeFailed : CastSessionEvent()

    /**
     * Carries the cast device's friendly name as read at session start.
     */
    data class Started(val deviceName: String) : CastSessionEvent()

    object Starting : CastSessionEvent()

    object StartFailed : CastSessionEvent()

    object Suspended : CastSessionEvent()
}
