/*
 * Pairs the presenter contract with the view callbacks it drives. The presenter is bound to a
 * player and receives clicks and countdown end; PlayNextViewCallbacks receives the next item's
 * texts and thumbnail, countdown progress, show, dismiss and buffer notifications.
 */
package app.playnext

import android.view.View
import app.media.core.player.api.PlayerObservables
import app.media.core.player.api.PlaylistController
import app.media.core.player.api.PositionSource

interface PlayNextView {
    fun clear()
    fun registerListeners()
    fun <V> bindPlayer(player: V) where V : PlayerObservables, V : PlaylistController, V : PositionSource
    fun onPlayNextClicked()
    fun onCountdownEnded()
    fun setFocusAlpha(focusView: View?, hasFocus: Boolean)
    fun onCloseClicked()

    interface PlayNextViewCallbacks {
        fun removeListeners()
        fun dismiss()
        fun show()
        fun setNextTitle(title: String)
        fun setNextSubtitle(subtitle: String)
        fun setNextExtraInfo(extraInfo: String?)
        fun updateCountdown(progress: Int, timeToEndMs: Long)
        fun setNextThumbnail(thumbnailUrl: String)
        fun onBufferStart()
        fun onBufferEnd()
    }
}
