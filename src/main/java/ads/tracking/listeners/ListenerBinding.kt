package ads.tracking.listeners

import app.ads.model.Platform

/**
 * Provides the platform and the listener that receives the tracking events.
 */
interface ListenerBinding {
  /**
   * Despite its name, this property has type Platform, not a Beacon.
   */
  val beacon: Platform

  val listener: AdEventListener
}
