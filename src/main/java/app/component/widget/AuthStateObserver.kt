/*
 * Watches login state and, once it reaches AuthCompleted, calls the playlist's item-click listener
 * with a null item.
 */
package app.component.widget

import app.links.model.AuthResult
import androidx.lifecycle.Observer

class AuthStateObserver<T>(private val playlistView: PlaylistView) : Observer<Any?> {
	override fun onChanged(t: Any?) {
		val authState = t as AuthResult?
		if (authState != AuthResult.AuthIdle && authState == AuthResult.AuthCompleted) {
			playlistView.listener?.onItemClick(null)
		}
	}
}
