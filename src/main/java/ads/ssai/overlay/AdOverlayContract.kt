/*
 * The presenter side of the ad countdown overlay, plus the callbacks it drives on the view. Those
 * callbacks cover visibility, countdown text and learn-more visibility.
 */
package ads.ssai.overlay

import app.media.core.player.api.PositionSource

interface AdOverlayContract {

    fun clearSubscriptions()

    fun onStop()

    fun requestPlayback()

    fun registerAdListener()

    fun onVisibilityChanged(visibility: Int)

    fun onCountdownEvent(event: AdCountdownEvent)

    fun setPlayer(player: PositionSource)

    interface ViewCallbacks {
        fun updateVisibility(visibility: Int)
        fun setCountDownText(text: String)
        fun setLearnMoreTextVisibility(visible: Boolean)
    }
}
