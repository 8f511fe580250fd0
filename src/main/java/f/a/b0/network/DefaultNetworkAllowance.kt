/*
 * Decides whether playback may go ahead, based on connectivity and the user's mobile-streaming
 * preference.
 */
package f.a.b0.network

import app.mapping.PrefsStore

class DefaultNetworkAllowance(
  private val connectivityProvider: ConnectivityProvider
) : NetworkAllowance {
  override fun isMobileStreamingBlocked(): Boolean {
    val isOnMobileNetwork = connectivityProvider.isOnMobileNetwork

    if (isOnMobileNetwork) {
      // Blocking needs three things: a mobile network, available prefs, and the preference set to
      // false. Missing prefs or a missing key (default true) never block.
      val prefs = PrefsStore.prefs
      if (prefs != null) {
        val isStreamingOverMobileEnabled = prefs.getBoolean("STREAM_OVER_MOBILE_NETWORK", true)
        if (!isStreamingOverMobileEnabled) {
          return true
        }
      }
    }

    return false
  }

  override fun isPlaybackAllowed(): Boolean {
    return connectivityProvider.isConnected() && !isMobileStreamingBlocked()
  }
}
