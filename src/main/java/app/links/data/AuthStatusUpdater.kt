package app.links.data

import app.links.model.AuthResult
import app.luna.LunaInitializer
import app.storage.prefs.StateHolder

/**
 * Records the outcome of the TV-provider sign-in; callable from any thread.
 */
class AuthStatusUpdater(
    private val lunaInitializer: LunaInitializer,
    private val stateHolder: StateHolder
) {

    fun updateStatus(result: AuthResult) {
        stateHolder.states.postValue(result)
    }
}
