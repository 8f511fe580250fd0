/*
 * Reports network state from the active network's capabilities, and widens to every non-VPN
 * network when the active one is a VPN. Each property and isConnected rebuilds that capability
 * list through getActiveCapabilities on every read, so answers reflect the moment of the call and
 * nothing is cached. registerNetworkCallback stores the caller's callback, registers it for
 * default-network changes and adds this object as a lifecycle observer, so the later ON_DESTROY
 * event unregisters that same callback.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.logging.DiscoPlayerLog as PlayerLog
import f.a.b0.network.ConnectivityHolder
import f.a.b0.network.ConnectivityProvider

class DefaultConnectivityProvider internal constructor(private val connectivityManagerWrapper: ConnectivityHolder) : ConnectivityProvider, LifecycleObserver {

    /**
     * Set only by registerNetworkCallback; onDestroy reads it, and it can only fire after that
     * call because the observer is added there.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * True only when some network has cellular transport and none has Wi-Fi, so a device reporting
     * both reads false.
     */
    override val isOnMobileNetwork: Boolean
        get() = getActiveCapabilities().run {
            (isNotEmpty() && any { it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) } && !hasWifiTransport()).apply {
                PlayerLog.debug("Mobile data is connected: $this")
            }
        }

    override fun registerNetworkCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        this.networkCallback = networkCallback
        lifecycle.addObserver(this)
        // With no ConnectivityManager nothing is registered with the system, though the lifecycle
        // observer is still added.
        connectivityManagerWrapper.connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    /**
     * Reads true whenever any collected capability has Wi-Fi transport.
     */
    override val isMetered: Boolean
        get() = hasWifiTransport().apply {
            PlayerLog.debug("WiFi is connected: $this")
        }

    private fun getActiveCapabilities(): List<NetworkCapabilities> {
        val capabilities = mutableListOf<NetworkCapabilities>()
        // No active network, or no capabilities for it, gives an empty list, which makes every
        // check here read false.
        connectivityManagerWrapper.connectivityManager?.let { connectivityManager ->
            val networkCaps = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                ?: return emptyList()
            // Example: a VPN running over Wi-Fi yields the Wi-Fi network's capabilities, so
            // hasWifiTransport reads true.
            if (networkCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                // Behind a VPN, report the capabilities of the non-VPN networks instead
                connectivityManager.allNetworks.filter { connectivityManager.getNetworkCapabilities(it)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == false }
                    .mapNotNull { connectivityManager.getNetworkCapabilities(it) }
                    .let { capabilities.addAll(it) }
            } else {
                capabilities.add(networkCaps)
            }
        }
        return capabilities
    }

    private fun hasWifiTransport(): Boolean = getActiveCapabilities().any { it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) }

    override fun isConnected(): Boolean = getActiveCapabilities().let { capabilities ->
            var isAnyNetworkConnected = false
            capabilities.forEach {
                // A network counts only if it offers internet and has been validated; one such
                // network is enough for true, and an empty list returns false.
                if (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                ) {
                    PlayerLog.debug("Network CONNECTED $it")
                    isAnyNetworkConnected = true
                } else {
                    PlayerLog.debug("Network NOT CONNECTED $it")
                }
            }
            PlayerLog.debug("Network isAnyNetworkConnected $isAnyNetworkConnected")
            isAnyNetworkConnected
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManagerWrapper.connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
