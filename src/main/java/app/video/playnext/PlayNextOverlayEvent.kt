package app.video.playnext

import f.a.player.item.MediaItem as MediaItem2

/**
 * What the play-next overlay reports to the player: a click on the next item, or the overlay going
 * away and how it went.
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

    data class PlayNextClicked(val currentMediaItem: MediaItem2) : PlayNextOverlayEvent()

    data class ViewDismissed(val dismissType: DismissType) : PlayNextOverlayEvent()
}
