/*
 * Answers the same connectivity questions from the NetworkInfo of the active network, using only
 * its type and connected flag. Registration records the callback, observes the lifecycle and
 * registers for networks matching a default NetworkRequest, and the ON_DESTROY event unregisters
 * that callback.
 */
package com.veltavo.utils.connectivity

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.NetworkRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import f.a.b0.network.ConnectivityHolder
import f.a.b0.network.ConnectivityProvider

class LegacyConnectivityProvider internal constructor(private val connectivityManagerWrapper: ConnectivityHolder) : ConnectivityProvider, LifecycleObserver {

    /**
     * Built on first registration and reused for any later one.
     */
    private val networkRequest: NetworkRequest by lazy { NetworkRequest.Builder().build() }
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    /**
     * True only for a connected active network of TYPE_MOBILE; Wi-Fi and every other type read
     * false.
     */
    override val isOnMobileNetwork: Boolean
        get() = getActiveNetworkInfo()?.type == ConnectivityManager.TYPE_MOBILE

    override fun registerNetworkCallback(lifecycle: Lifecycle, networkCallback: ConnectivityManager.NetworkCallback) {
        this.networkCallback = networkCallback
        lifecycle.addObserver(this)
        connectivityManagerWrapper.connectivityManager?.registerNetworkCallback(networkRequest, networkCallback)
    }

    /**
     * True only when the connected active network is TYPE_WIFI.
     */
    override val isMetered: Boolean
        get() = getActiveNetworkInfo()?.type == ConnectivityManager.TYPE_WIFI

    /**
     * A NetworkInfo that exists but is not connected is treated as no network. All three
     * checks read false in that case.
     */
    private fun getActiveNetworkInfo(): NetworkInfo? = connectivityManagerWrapper.connectivityManager?.activeNetworkInfo?.let {
        if (it.isConnected) it else null
    }

    override fun isConnected(): Boolean = getActiveNetworkInfo() != null

    /**
     * Unregisters the callback stored by registerNetworkCallback, which is also where this
     * observer gets added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        connectivityManagerWrapper.connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
