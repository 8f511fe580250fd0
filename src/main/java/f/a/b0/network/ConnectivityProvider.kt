/*
 * Reports network type, metering and connection state, and registers network callbacks tied to a
 * Lifecycle.
 */
package f.a.b0.network

import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle

interface ConnectivityProvider {
  val isOnMobileNetwork: Boolean
  val isMetered: Boolean
  fun isConnected(): Boolean

  fun registerNetworkCallback(
    lifecycle: Lifecycle,
    networkCallback: ConnectivityManager.NetworkCallback)
}
