/*
 * Keeps a list of the matching networks that are currently up, fed by ConnectivityManager
 * callbacks. It publishes that state to a LiveData saying whether any network is available, and to
 * the injected tracker's connection type. onAvailable adds the network and reports its transport.
 * onLost removes it and reports NONE only once the list is empty.
 */
package com.veltavo.tve.data.model.events

import android.net.ConnectivityManager
import android.net.Network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.veltavo.android.events.payloads.ClientAttributes

import org.koin.core.KoinComponent
import org.koin.core.inject

import timber.log.Timber

class KnownNetworks(
    private val connectivityManager: ConnectivityManager
) : ConnectivityManager.NetworkCallback(), KoinComponent {
    val knownAvailableNetworks = mutableListOf<Network>()

    private val discoveryEvents: DiscoveryEventTracker by inject()

    private val _networkCheckLiveData = MutableLiveData<Boolean>()
    val networkCheckLiveData: LiveData<Boolean> = _networkCheckLiveData

    override fun onAvailable(network: Network) {
        knownAvailableNetworks.add(network)

        _networkCheckLiveData.postValue(true)

        val networkType = network.getNetworkTypeForEvents(connectivityManager)
        Timber.tag("Events").d("network found (${network}) - Set to $networkType")

        discoveryEvents.updateConnectionType(networkType)
    }

    override fun onLost(network: Network) {
        knownAvailableNetworks.remove(network)
        Timber.tag("Events").d("network lost (${network})")
        // postValue can be called from the callback's thread; the value turns false only when the
        // last known network has gone.
        _networkCheckLiveData.postValue(knownAvailableNetworks.isNotEmpty())

        if (knownAvailableNetworks.isEmpty())
            discoveryEvents.updateConnectionType(ClientAttributes.ConnectionType.NONE)
    }
}
