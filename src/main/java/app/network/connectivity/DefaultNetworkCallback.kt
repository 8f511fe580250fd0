/*
 * Passes each default-network event straight to the shared subject: a capability change publishes
 * the mapped Connected state, and a loss publishes Disconnected.
 */
package app.network.connectivity

import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import app.network.ConnectivityState
import io.reactivex.subjects.Subject

/**
 * [NetworkCallback] that returns connectivity status for the active network.
 */
internal class DefaultNetworkCallback(
    private val networkConnectionSubject: Subject<ConnectivityState>,
    private val capabilitiesMapper: (NetworkCapabilities) -> ConnectivityState.Connected
) : NetworkCallback() {

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        "Network change on default network $network; internet capability = ${networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )}"

        // Nothing about earlier networks is kept, so when the default network changes, its state
        // simply replaces the one published before.
        networkConnectionSubject.onNext(capabilitiesMapper(networkCapabilities))
    }

    override fun onLost(network: Network) {
        "Lost connection on default network $network"

        networkConnectionSubject.onNext(ConnectivityState.Disconnected)
    }
}
