/*
 * Builds per-profile player preference namespaces from a device platform name that is chosen once,
 * when the provider is constructed.
 */
package app.sonic.prefs

import android.content.Context
import app.ads.timeline.isFireOs
import app.ads.timeline.isFireTv
import app.ads.timeline.isTelevisionUiMode

class PlayerNamespaceProvider(
  context: Context
) {

  /**
   * Branches are tried in order: Fire TV first, then TV UI mode, then Fire OS, otherwise mobile,
   * so a Fire OS device in TV UI mode that is not a Fire TV gets androidtv.
   */
  private val platform: String =
    when {
      context.isFireTv() -> "firetv"
      context.isTelevisionUiMode() && !context.isFireTv() -> "androidtv"
      context.isFireOs() -> "kindle"
      else -> "mobile"
    }

  private val namespacePrefix: String = "player-android-$platform"

  /**
   * Namespace Pattern: `player-android-mobile|androidtv|firetv|kindle_{profileId}`
   */
  fun namespaceForProfile(profileId: String): String =
    "${namespacePrefix}_$profileId"

}
