/*
 * Hides the managed control views and turns off the player view's built-in controller while a
 * play-next autoplay runs, then brings them back when the play-next view is dismissed or clicked.
 * It subscribes to the play-next event subject as soon as it is constructed, and hiddenViews
 * records which views it hid so restoreViews undoes only its own changes.
 */
package app.player.controls.visibility

import android.view.View
import app.video.player.PlayerController
import app.playnext.PlayNextViewEvent
import io.reactivex.disposables.CompositeDisposable

class ControllerVisibilityController(val discoveryPlayer: PlayerController) {
    val hideableViews = mutableListOf<View>()
    val hiddenViews = mutableListOf<View>()
    val disposables = CompositeDisposable(discoveryPlayer.discoPlayNextViewEvent.subject.subscribe(this::onPlayerEvent))

    fun onPlayerEvent(event: PlayNextViewEvent) {
        if (event is PlayNextViewEvent.ViewDismissed) {
            restoreViews()
            if (event.showPlayerControls) {
                restoreViews()
            }
            discoveryPlayer.exoPlayerWrapper.playerView?.useController = true
        } else if (event is PlayNextViewEvent.AutoPlayTriggered) {
            // Hide the visible views and disable the player's own controller while autoplay runs
            hideableViews.forEach { view ->
                if (view.visibility == View.VISIBLE) {
                    // Only views that were visible are recorded, so a view hidden for another
                    // reason stays hidden after restore; GONE also removes it from layout.
                    hiddenViews.add(view)
                    view.visibility = View.GONE
                }
            }
            discoveryPlayer.exoPlayerWrapper.playerView?.useController = false
        } else if (event is PlayNextViewEvent.PlayNextClicked) {
            restoreViews()
        }
    }

    fun restoreViews() {
        hiddenViews.forEach { it.visibility = View.VISIBLE }
        hiddenViews.clear()
    }
}
