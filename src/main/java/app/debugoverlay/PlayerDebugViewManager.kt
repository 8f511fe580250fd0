/*
 * Holds the overlay's enabled flag, saves it to SharedPreferences and announces each change as an
 * EnableState on stateSubject. After collectEvents runs, each Stopped player event re-announces
 * the overlay as enabled when the saved setting is true.
 */
package app.debugoverlay

import android.content.SharedPreferences
import app.player.BehaviorStateHolder
import app.media.core.player.api.PlayerEvent
import app.player2.PlayerEventBridge

class PlayerDebugViewManager(
        val sharedPreferences: SharedPreferences,
        val exoPlayerEventHandler: PlayerEventBridge
) {
    private var enabled = false
    val stateSubject = BehaviorStateHolder<PlayerDebugState>()
    val enabledSubject = BehaviorStateHolder<Boolean>()

    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    fun toggle() {
        if (enabled) {
            setEnabled(false)
        } else {
            // This publishes the current value, false, on enabledSubject and leaves both the flag
            // and preferences unchanged; only setEnabled changes them.
            enabledSubject.subject.onNext(enabled)
        }
    }

    /**
     * Follows the player's states (see handlePlayerEvent) until disposables is cleared.
     */
    fun collectEvents() {
        // Each call adds another subscription, so calling it twice handles every event twice.
        disposables.add(exoPlayerEventHandler.playerStateObservable.subscribe { handlePlayerEvent(this, it) })
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        // apply writes asynchronously; handlePlayerEvent reads the same key back.
        sharedPreferences.edit().putBoolean("overlay_view_enable_setting", enabled).apply()
        stateSubject.subject.onNext(PlayerDebugState.EnableState(enabled))
    }

    companion object {
        /**
         * Reads only the saved preference, not the in-memory flag. It can emit EnableState(true)
         * but never false, and leaves enabled unchanged.
         */
        fun handlePlayerEvent(manager: PlayerDebugViewManager, event: PlayerEvent) {
            if (event is PlayerEvent.Stopped) {
                if (manager.sharedPreferences.getBoolean("overlay_view_enable_setting", false)) {
                    manager.stateSubject.subject.onNext(PlayerDebugState.EnableState(true))
                }
            }
        }
    }
}
