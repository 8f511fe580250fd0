package com.veltavo.presenter

import android.content.Context
import android.view.KeyEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.discovery.player.presenter.ClientAdView
import app.player.playlist.PlaylistManager
import app.player2.PlayerController
import f.a.player.PlayerPresenter
import player.plugin.LifecycleEvent
import playback.core.PluginManager

/**
 * The player view's presenter. The media play and pause keys and the center tap drive the player
 * here (the view consumes those keys so the player view does not handle them too); bind hands the
 * plugin manager to the ad presenter and forwards the host lifecycle to the plugins.
 */
class DiscoveryPlayerViewPresenter(
    context: Context,
    view: ClientAdView,
    playlistProvider: PlaylistManager,
    private val ads: PlayerPresenter
) : PlayerViewPresenter {

    /**
     * The session's player, read from the ad presenter's playback session on each access.
     */
    val exoPlayerWrapper: PlayerController
        get() = ads.getPlaybackSession().exoPlayerWrapper

    private var pluginManager: PluginManager? = null
    private var lifecycle: Lifecycle? = null

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        pluginManager?.dispatchLifecycleEvent(LifecycleEvent.valueOf(event.name))
        if (event == Lifecycle.Event.ON_DESTROY) {
            unbind()
        }
    }

    override fun bind(pluginManager: PluginManager, lifecycle: Lifecycle) {
        unbind()
        this.pluginManager = pluginManager
        ads.pluginHost = pluginManager
        this.lifecycle = lifecycle
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun isInitialized(): Boolean = pluginManager != null

    override fun onKeyEvent(event: KeyEvent?) {
        // Only the first down event of a press acts; repeats and up events are ignored.
        if (event == null || event.action != KeyEvent.ACTION_DOWN || event.repeatCount != 0) {
            return
        }
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY -> exoPlayerWrapper.setPlayWhenReady(true)
            KeyEvent.KEYCODE_MEDIA_PAUSE -> exoPlayerWrapper.setPlayWhenReady(false)
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayback()
        }
    }

    override fun handleCenterTap() {
        togglePlayback()
    }

    private fun togglePlayback() {
        val player = exoPlayerWrapper.exoPlayer ?: return
        exoPlayerWrapper.setPlayWhenReady(!player.playWhenReady)
    }

    private fun unbind() {
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = null
        if (ads.pluginHost === pluginManager) {
            ads.pluginHost = null
        }
        pluginManager = null
    }
}
