package app.video.playnext

/**
 * What the play-next overlay reports to the player: the overlay going away and how it went (its
 * clicks come as the session's PlayNextViewEvent).
 */
sealed class PlayNextOverlayEvent {

    /**
     * How the overlay left the screen. Shown, manual and not-applicable dismissals let the next item
     * play; the automatic ones do not.
     */
    enum class DismissType {
        NOT_APPLICABLE,
        SHOWN,
        MANUALLY_DISMISSED,
        AUTOMATICALLY_DISMISSED,
        AUTOMATICALLY_DISMISSED_AND_CANCEL_AUTOPLAY
    }

    data class ViewDismissed(val dismissType: DismissType) : PlayNextOverlayEvent()
}
