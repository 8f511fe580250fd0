package app.network

import io.reactivex.subjects.a

/**
 * Exposes connectivity changes through stateSubject as ConnectivityState values.
 */
interface ConnectivityProvider {
    val stateSubject: a<ConnectivityState>
}
