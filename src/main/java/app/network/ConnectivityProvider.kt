/*
 * Exposes connectivity as a BehaviorSubject, so new subscribers get the latest state at once, if
 * one was emitted.
 */
package app.network

import io.reactivex.subjects.BehaviorSubject

interface ConnectivityProvider {
    val stateSubject: BehaviorSubject<ConnectivityState>
}
