/*
 * Hides control views while a plugin ad is loaded and shows them again when it is skipped.
 * setViews replaces the watched views and resubscribes to the player's plugin event stream, which
 * is filtered to the two ad events, mapped to a hide-or-restore flag and applied by
 * onOngoingChanged. hiddenViews tracks what was hidden so a restore touches only those views.
 */
package app.player.controls.visibility

import android.view.View
import app.video.player.PlayerController
import player.plugin.event.PlayerEvent
import io.reactivex.disposables.CompositeDisposable

class OngoingVisibilityController(val discoveryPlayer: PlayerController) {
    val hideableViews = mutableListOf<View>()
    val hiddenViews = mutableListOf<View>()
    val disposables = CompositeDisposable()

    companion object {
        private fun isOngoingEvent(playerEvent: PlayerEvent): Boolean {
            return when (playerEvent) {
                is PlayerEvent.AdSkipped -> true
                is PlayerEvent.AdLoaded -> true
                else -> false
            }
        }

        // AdLoaded maps to true (hide) and AdSkipped to false (restore).
        private fun toOngoingState(playerEvent: PlayerEvent): Boolean {
            return when (playerEvent) {
                is PlayerEvent.AdLoaded -> true
                else -> false
            }
        }

        // A second AdLoaded finds the views already INVISIBLE, so they are not added to
        // hiddenViews twice; INVISIBLE keeps their layout space.
        private fun onOngoingChanged(
            ongoingVisibilityController: OngoingVisibilityController,
            ongoing: Boolean
        ) {
            if (ongoing)
                ongoingVisibilityController.hideableViews.forEach { controlView ->
                    if (controlView.visibility == View.VISIBLE) {
                        ongoingVisibilityController.hiddenViews.add(controlView)
                        controlView.visibility = View.INVISIBLE
                    }
                }
            else ongoingVisibilityController.restoreViews()

        }

    }


    fun setViews(views: List<View>) {
        hideableViews.clear()
        hideableViews.addAll(views)

        // Clearing disposes the previous subscription before a new one is added, so repeated calls
        // do not stack handlers; views hidden under an earlier list stay in hiddenViews until the
        // next restore.
        disposables.clear()
        disposables.add(
            discoveryPlayer
                .pluginEventObservable
                .filter { isOngoingEvent(it) }
                .map { toOngoingState(it) }
                .subscribe { onOngoingChanged(this, it) }
        )
    }

    fun restoreViews() {
        hiddenViews.forEach { view -> view.visibility = View.VISIBLE }
        hiddenViews.clear()
    }
}
