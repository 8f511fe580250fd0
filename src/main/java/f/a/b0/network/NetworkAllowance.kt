/*
 * Checks whether playback, and mobile streaming in particular, is allowed.
 */
package f.a.b0.network

interface NetworkAllowance {
  fun isMobileStreamingBlocked(): Boolean
  fun isPlaybackAllowed(): Boolean
}
