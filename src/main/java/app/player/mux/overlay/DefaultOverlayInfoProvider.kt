package app.player.mux.overlay

import android.content.Context
import app.player.overlay.api.OverlayInfoProvider
import com.diy.watcher.R

/**
 * The Mux stats overlay: the player debug overlay's layout, with no overlay slot of its own in the
 * player (-1, as the player's unset overlay indices).
 */
class DefaultOverlayInfoProvider(context: Context) : OverlayInfoProvider {

    override fun getOverlayIndex(): Int = -1

    override fun getLayoutId(): Int = R.layout.player_debug_overlay_view
}
