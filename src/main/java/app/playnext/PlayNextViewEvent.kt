/*
 * Events the presenter emits on the player-session subject: auto play shown, play-next click with
 * the current item, and dismissal with its cause and a controls flag.
 */
package app.playnext

import f.a.player.item.MediaItem as MediaItem2

sealed class PlayNextViewEvent {
    enum class DismissType {
        PLAY_NEXT_CLICK, COUNTDOWN_END, CLOSE_CLICK, END_OF_PLAYLIST, OTHER
    }

    object AutoPlayTriggered : PlayNextViewEvent()
    data class PlayNextClicked(val currentMediaItem: MediaItem2) : PlayNextViewEvent()

    data class ViewDismissed(val dismissType: DismissType, val showPlayerControls: Boolean) : PlayNextViewEvent()
}
