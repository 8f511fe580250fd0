/*
 * Hides control views while a server-side ad overlay is enabled and restores them when it is
 * disabled. setViews swaps in the views to manage and resubscribes to the player's overlay state
 * stream. Events pass only for the two ad overlay indices from the player attributes, are reduced
 * to their enable flag and are applied by onOverlayChanged, which hides visible views or calls
 * restoreViews.
 */
package app.player.controls.visibility

import android.view.View
import app.overlay.OverlayState
import app.video.player.PlayerController
import io.reactivex.disposables.CompositeDisposable

class OverlayVisibilityController(val discoveryPlayer: PlayerController) {
    val hideableViews = mutableListOf<View>()
    val hiddenViews = mutableListOf<View>()
    val disposables = CompositeDisposable()

    companion object {
        private fun isOverlayEvent(discoveryPlayer: PlayerController, it: OverlayState.OverlayStateEvent): Boolean {
            // The player attributes are read on every event. With the ad overlay at 0 and the cast
            // ad overlay at 2, an event for index 1 is ignored.
            return it.index == discoveryPlayer.playerAttributes().serverSideAdOverlayIndex ||
                it.index == discoveryPlayer.playerAttributes().serverSideAdOverlayCastIndex
        }

        private fun overlayVisible(it: OverlayState.OverlayStateEvent): Boolean {
            return it.enable
        }

        private fun onOverlayChanged(
            overlayVisibilityController: OverlayVisibilityController,
            it: Boolean
        ) {
            // An enable event for serverSideAdOverlayIndex hides every visible view; a later
            // disable event for either index restores them, since restoreViews does not look at
            // the index.
            if (it) overlayVisibilityController.hideableViews.forEach { controlView ->
                if (controlView.visibility == View.VISIBLE) {
                    overlayVisibilityController.hiddenViews.add(controlView)
                    controlView.visibility = View.INVISIBLE
                }
            }
            else overlayVisibilityController.restoreViews()

        }

    }


    fun setViews(views: List<View>) {
        hideableViews.clear()
        hideableViews.addAll(views)

        // Disposes the old subscription first, so calling setViews again leaves only one active
        // handler.
        disposables.clear()
        disposables.add(
            discoveryPlayer
                .overlayStateObservable
                .filter { isOverlayEvent(discoveryPlayer, it) }
                .map { overlayVisible(it) }
                .subscribe { onOverlayChanged(this, it) }
        )
    }

    fun restoreViews() {
        hiddenViews.forEach { view -> view.visibility = View.VISIBLE }
        hiddenViews.clear()
    }
}
