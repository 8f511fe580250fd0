/*
 * Global overlay map keyed by id plus a current entry; findIdByType returns null unless exactly
 * one overlay matches.
 */
package app.overlay.listener

import app.overlay.OverlayInfo

object OverlayRegistry {
  val overlays = mutableMapOf<Int, OverlayInfo>()
  var current: OverlayInfo? = null

  fun findIdByType(type: OverlayInfo.OverlayType): Int? {
    return overlays.filterValues { it.getOverlayType() == type }.keys.singleOrNull()
  }
}
