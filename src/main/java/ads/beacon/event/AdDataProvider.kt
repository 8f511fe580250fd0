/*
 * Adds a single linear ad and its index to the break view.
 */
package ads.beacon.event

import ads.vast.model.LinearAd
import app.playback.model.SessionMarker

interface AdDataProvider: SessionMarker, AdBreakProvider {
    val ad: LinearAd
    val adIndexInBreak: Int
}
