/*
 * Records player errors as debug info while the debug overlay is enabled. start listens to the
 * view manager's state stream for EnableState events. An enabled event subscribes to the bridge's
 * player state stream, and a disabled event drops that subscription. Each VideoError is stored
 * under the "Exception" key as its stack trace text. release clears both disposable sets, so start
 * must run again before anything more is recorded.
 */
package app.debugoverlay.events

import io.reactivex.rxkotlin.addTo as addToComposite
import app.debugoverlay.PlayerDebugState as DebugOverlayConfig
import app.debugoverlay.ExtraDebugInfoHelper
import app.debugoverlay.PlayerDebugViewManager
import app.media.core.player.api.PlayerEvent
import app.player2.PlayerEventBridge
import io.reactivex.disposables.CompositeDisposable

class PlayerExceptionMonitor(
    private val exoPlayerEventHandler: PlayerEventBridge,
    private val extraDebugInfoHelper: ExtraDebugInfoHelper,
    private val playerDebugViewManager: PlayerDebugViewManager,
) : DebugMonitor {

    /**
     * Holds the long-lived overlay-state subscription, while stateSubscriptions holds the
     * player-event subscription that is switched on and off with it.
     */
    private val eventSubscriptions = CompositeDisposable()
    private val stateSubscriptions = CompositeDisposable()

    override fun start() {
        eventSubscriptions.add(
            playerDebugViewManager.stateSubject
                .listen()
                .filter(::isEnableEvent)
                .subscribe(::onEnableChanged)
        )
    }

    private fun onEnableChanged(e: DebugOverlayConfig) {
        // The cast holds because start only forwards events that pass isEnableEvent.
        val state = e as DebugOverlayConfig.EnableState

        if (state.isEnabled) {
            // Each enabled event replaces the previous subscription, which stays until a disabled
            // event clears it.
            stateSubscriptions.clear()
            exoPlayerEventHandler.playerStateObservable.subscribe(::onStateChanged).addToComposite(stateSubscriptions)
        } else {
            stateSubscriptions.clear()
        }
    }

    private fun onStateChanged(e: PlayerEvent) {
        if (e is PlayerEvent.VideoError) {
            extraDebugInfoHelper.addInformation("Exception", DebugValue.Plain(e.exception.stackTraceToString()))
        }
    }

    override fun release() {
        eventSubscriptions.clear()
        stateSubscriptions.clear()
    }

    private companion object {

        fun isEnableEvent(it: DebugOverlayConfig): Boolean = it is DebugOverlayConfig.EnableState
    }
}
