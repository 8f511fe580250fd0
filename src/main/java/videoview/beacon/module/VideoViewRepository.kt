/*
 * The module calls sendBeacon once for each beacon it sends.
 */
package videoview.beacon.module

import ads.vast.common.Url

interface VideoViewRepository {
  fun sendBeacon(beaconUrl: Url)
}
