package app.storage.prefs

import app.links.model.AuthResult

/**
 * states starts with no AuthResult assigned.
 */
class StateHolder {
    val states: o.r.y<AuthResult> = o.r.y()
}
