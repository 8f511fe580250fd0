/*
 * Answers "is the ad playing" from the marked state of a marker plugin, and pauses by dispatching
 * a stop action. The view client passed in is not kept.
 */
package player.ad.ui

import ad.plugin.marker.MarkerPlugin
import app.player.controls.PlaybackActionDispatcher

class AdPresenterImpl(
    viewClient: AdViewClient,
    private val playerControlsDispatcher: PlaybackActionDispatcher
) : AdPresenter {

    /**
     * `setClientAdPlugin` must run before `isAdPlaying()`; otherwise reading this lateinit
     * property throws `UninitializedPropertyAccessException`.
     */
    private lateinit var clientAdPluginPlayer: MarkerPlugin<*>

    override fun isAdPlaying(): Boolean = clientAdPluginPlayer.isMarked()

    override fun pauseAd() {
        playerControlsDispatcher.dispatch(PlaybackActionDispatcher.Action.StopAction)
    }

    override fun setClientAdPlugin(clientAdPlugin: MarkerPlugin<*>) {
        this.clientAdPluginPlayer = clientAdPlugin
    }
}
