/*
 * Immutable progress-scan state whose defaults describe a fresh start, with no progress event or
 * beacon URL parameters yet.
 */
package videoview.beacon.module

import ads.beacon.event.PlaybackEvent
import ads.vast.common.Duration
import videoview.beacon.params.BeaconUrlParameters

data class ScanState(
  val contentWatched: Duration = Duration(0L),
  val searchIndex: Int = 0,
  val lowerSearchBound: Duration = Duration(-1L),
  val progressEvent: PlaybackEvent.Progress? = null,
  val urlParameters: BeaconUrlParameters? = null
)
