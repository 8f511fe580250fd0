/*
 * Contract for player controls that are set up with a plugin manager and lifecycle, receive key
 * events, and are released.
 */
package app.discovery.player.presenter

import android.view.KeyEvent
import playback.core.PluginManager
import androidx.lifecycle.Lifecycle

/**
 * Player controls interface.
 */
interface PlayerControlsView {
    fun initialize(
        pluginManager: PluginManager,
        lifecycleOwner: Lifecycle
    )

    fun isInitialized(): Boolean

    fun onKeyEvent(event: KeyEvent)

    fun release()
}
