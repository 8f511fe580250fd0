/*
 * Lists the authentication states as singleton objects of a sealed class, so a when expression
 * over them can be exhaustive.
 */
package app.settings

sealed class AuthState {
    object Empty : AuthState()
    object Loading : AuthState()
    object Failed : AuthState()
    object Retrying : AuthState()
    object Idle : AuthState()
    object Expired : AuthState()
    object Loaded : AuthState()
    object Offline : AuthState()
    object Closed : AuthState()
}
