/*
 * Wires the rewind and fast-forward buttons so that each click dispatches a fresh action through
 * the dispatcher. The buttons are looked up lazily from the parent stored in attach.
 */
package app.player.controls

import android.view.View
import app.player.ViewIds

class SeekControlsBinder(
    private val playerControlsDispatcher: PlaybackActionDispatcher
) : ControlsBinder {

    private lateinit var parent: View

    private val rewindButton by lazy { parent.findViewById<View>(ViewIds.player_rwd) }
    private val forwardButton by lazy { parent.findViewById<View>(ViewIds.player_ffwd) }

    override fun attach(parent: View) {
        this.parent = parent

        // A button missing from the layout gets no listener, and the clicked view is not used.
        rewindButton?.setOnClickListener { view -> onRewindClick(playerControlsDispatcher, view) }
        forwardButton?.setOnClickListener { view -> onForwardClick(playerControlsDispatcher, view) }
    }

    /**
     * Release does nothing, so the click listeners stay attached after release.
     */
    override fun release() {

    }

    companion object {

        private fun onRewindClick(dispatcher: PlaybackActionDispatcher, view: View) {
            val action = PlaybackActionDispatcher.Action.RewindAction()
            dispatcher.dispatch(action)
        }

        private fun onForwardClick(dispatcher: PlaybackActionDispatcher, view: View) {
            val action = PlaybackActionDispatcher.Action.FastForwardAction()
            dispatcher.dispatch(action)
        }
    }
}
