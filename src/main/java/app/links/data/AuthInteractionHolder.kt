package app.links.data

import androidx.lifecycle.LiveData
import app.links.model.AuthResult
import app.storage.prefs.StateHolder

/**
 * Reads the outcome of the TV-provider sign-in.
 */
class AuthInteractionHolder(private val stateHolder: StateHolder) {

    fun getAuthResult(): LiveData<AuthResult> = stateHolder.states
}
