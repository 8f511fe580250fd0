package ui.view

import ads.omsdk.player.PlayerViewProvider
import android.widget.FrameLayout
import app.ads.adapter.PlaybackAdapter
import java.lang.ref.WeakReference

/**
 * Exposes the ad container view of a [PlaybackAdapter] as a [PlayerViewProvider].
 * The reference is taken once, when the holder is created.
 */
class PlayerViewHolder(private val host: PlaybackAdapter) : PlayerViewProvider {
    /**
     * Held weakly, so the view may already be gone. Callers must allow for get() returning null.
     */
    private val playerView: WeakReference<FrameLayout> = host.adContainerRef

    override fun getPlayerView(): WeakReference<FrameLayout>? = playerView
}
