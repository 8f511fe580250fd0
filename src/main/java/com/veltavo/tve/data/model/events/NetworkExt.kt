/*
 * Maps a network's transport to the connection type reported in event client attributes.
 */
package com.veltavo.tve.data.model.events

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import com.veltavo.android.events.payloads.ClientAttributes

fun Network.getNetworkTypeForEvents(connectivityManager: ConnectivityManager): ClientAttributes.ConnectionType {
    val cap = connectivityManager.getNetworkCapabilities(this)
    // Checks run in order, so a network with several transports reports the first match; one with
    // both Ethernet and Wi‑Fi reports ETHERNET. Null capabilities, as for a network the system no
    // longer knows, fall through to UNKNOWN.
    return when {
        cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
            ClientAttributes.ConnectionType.ETHERNET
        }
        cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
            ClientAttributes.ConnectionType.WIFI
        }
        cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            ClientAttributes.ConnectionType.CELLULAR
        }
        cap != null && cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
            ClientAttributes.ConnectionType.BLUETOOTH
        }
        else -> {
            ClientAttributes.ConnectionType.UNKNOWN
        }
    }
}
