/*
 * Watches network capability changes. When a cellular network appears while the user has turned
 * off streaming over mobile, it pushes a VideoError into the player's state stream.
 */
package f.a.b0.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import app.player.BehaviorStateHolder
import media.error.codes.PlayerError.ErrorType90k
import app.media.core.player.api.PlayerEvent
import app.mapping.PrefsStore
import app.mapping.invokeAction

class MobileDataCallback(
  private val playerStates: BehaviorStateHolder<PlayerEvent>
) : ConnectivityManager.NetworkCallback() {
  override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
    super.onCapabilitiesChanged(network, networkCapabilities)

    // This runs on every capability change, so the same cellular network can cause the error to be
    // sent repeatedly. A missing preference counts as allowed.
    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
      val prefs = PrefsStore.prefs
      if (prefs != null) {
        val isStreamingOverMobileEnabled = prefs.getBoolean("STREAM_OVER_MOBILE_NETWORK", true)
        if (!isStreamingOverMobileEnabled) {
          val playerError = PlayerEvent.VideoError(
              ErrorType90k.Error90000,
              Exception("Stream over mobile network is not allowed by the user"))

          // Posting to the main looper makes onNext run on the main thread rather than on the
          // thread that delivered the callback.
          Handler(Looper.getMainLooper()).post {
            invokeAction {
              playerStates.subject.onNext(playerError)
            }
          }
        }
      }
    }
  }
}
