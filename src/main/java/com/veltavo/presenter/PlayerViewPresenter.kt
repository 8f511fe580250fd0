package com.veltavo.presenter

import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import playback.core.PluginManager

/**
 * Presenter of the player view: takes the view's key events and center taps, and ties the plugins
 * to the host lifecycle once the player is set up.
 */
interface PlayerViewPresenter {

    fun bind(pluginManager: PluginManager, lifecycle: Lifecycle)

    fun isInitialized(): Boolean

    fun onKeyEvent(event: KeyEvent?)

    fun handleCenterTap()
}
