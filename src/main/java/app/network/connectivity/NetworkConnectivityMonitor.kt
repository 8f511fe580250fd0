/*
 * Registers one connectivity callback at construction and republishes its states through a
 * BehaviorSubject, so a late subscriber first receives the latest state. On API 24 and above it
 * follows only the system default network; below that it listens to every network matching a plain
 * request and combines them. Both paths share one capability mapper. Until the first callback
 * arrives, the subject holds no value.
 */
package app.network.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import app.network.ConnectivityProvider
import app.network.ConnectivityState
import io.reactivex.subjects.BehaviorSubject

/**
 * This connectivity monitor tracks the device's network connectivity status and publishes
 * changes to subscribers.
 */
internal class NetworkConnectivityMonitor(
    context: Context
) : ConnectivityProvider {

    private val networkConnections = BehaviorSubject.create<ConnectivityState>()

    override val stateSubject: BehaviorSubject<ConnectivityState>
        get() = networkConnections

    init {
        // Throws IllegalStateException below API 21, where these callback methods do not exist.
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                registerDefaultNetworkCallback(DefaultNetworkCallback(networkConnections, ::mapNetworkCapabilitiesToDomain))
            } else {
                registerNetworkCallback(
                    NetworkRequest.Builder().build(),
                    AggregatingNetworkCallback(networkConnections, ::mapNetworkCapabilitiesToDomain)
                )
            }
        }
    }

    private fun mapNetworkCapabilitiesToDomain(capabilities: NetworkCapabilities): ConnectivityState.Connected {
        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val validated =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            } else {
                // Below API 23 there is no validated capability, so every network counts as
                // validated.
                true
            }

        return ConnectivityState.Connected(hasInternet, validated)
    }
}
