package app.discovery.player.presenter

import android.view.KeyEvent
import playback.core.PluginManager
import o.r.i

/**
 * Player controls interface.
 */
interface PlayerControlsView {
    fun initialize(
        pluginManager: PluginManager,
        lifecycleOwner: i
    )

    fun isInitialized(): Boolean

    fun onKeyEvent(event: KeyEvent)

    fun release()
}
