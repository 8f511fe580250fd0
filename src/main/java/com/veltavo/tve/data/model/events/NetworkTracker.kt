/*
 * Registers and unregisters the KnownNetworks callback with ConnectivityManager for networks that
 * use Bluetooth, cellular, Wi‑Fi or Ethernet transports.
 */
package com.veltavo.tve.data.model.events

import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkRequest

class NetworkTracker(
    private val connectivityManager: ConnectivityManager,
    private val networkCallback: KnownNetworks
) {

    /**
     * Listing several transport types in one request matches a network that has any one of them.
     */
    private val networkRequest = NetworkRequest.Builder()
        .addTransportType(TRANSPORT_BLUETOOTH)
        .addTransportType(TRANSPORT_CELLULAR)
        .addTransportType(TRANSPORT_WIFI)
        .addTransportType(TRANSPORT_ETHERNET)
        .build()

    fun registerNetworkChangedCallback() {
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * Unregistering a callback that is not registered throws IllegalArgumentException, so pair
     * each call with an earlier register.
     */
    fun unregisterNetworkChangedCallback() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }
}
