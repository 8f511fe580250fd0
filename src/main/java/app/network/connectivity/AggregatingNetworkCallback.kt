/*
 * Keeps the last mapped state of each network that has reported capabilities, drops it when the
 * network is lost, and after every change publishes one combined state to the shared subject. The
 * combined state is Disconnected when no network is tracked; otherwise it is Connected, with each
 * flag set when at least one tracked network has it.
 */
package app.network.connectivity

import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import app.network.ConnectivityState
import io.reactivex.subjects.Subject

/**
 * [NetworkCallback] that aggregates connectivity status among all networks.
 */
internal class AggregatingNetworkCallback(
    private val networkConnectionSubject: Subject<ConnectivityState>,
    private val capabilitiesMapper: (NetworkCapabilities) -> ConnectivityState.Connected
) : NetworkCallback() {

    /**
     * A network is present here only between its first capability change and its loss.
     */
    private val capabilityByNetwork = mutableMapOf<Network, ConnectivityState.Connected>()

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // Overwrites the earlier entry, so repeated reports for one network still count once.
        capabilityByNetwork[network] = capabilitiesMapper(networkCapabilities)

        "Network change on network $network; internet capability = ${networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        )}"

        publishState()
    }

    override fun onLost(network: Network) {
        capabilityByNetwork.remove(network)

        "Lost connection on network $network"

        publishState()
    }

    private fun publishState() {
        val state = if (capabilityByNetwork.isNotEmpty()) {
            // Flags are combined separately: network A (internet, not validated) plus network B
            // (no internet, validated) gives Connected(true, true), though neither network has
            // both.
            val hasInternet = capabilityByNetwork.values.any { it.hasInternet }
            val validated = capabilityByNetwork.values.any { it.isValidated }

            ConnectivityState.Connected(hasInternet, validated)
        } else {
            ConnectivityState.Disconnected
        }

        networkConnectionSubject.onNext(state)
    }
}
