/*
 * Holds an observable AuthResult LiveData that starts with no value.
 */
package app.storage.prefs

import app.links.model.AuthResult

class StateHolder {
    val states: androidx.lifecycle.MutableLiveData<AuthResult> = androidx.lifecycle.MutableLiveData()
}
