/*
 * Connection state: disconnected, or connected with internet and validation flags.
 */
package app.network

sealed class ConnectivityState {
    data class Connected(
        val hasInternet: Boolean,
        val isValidated: Boolean
    ) : ConnectivityState()

    object Disconnected : ConnectivityState()
}
