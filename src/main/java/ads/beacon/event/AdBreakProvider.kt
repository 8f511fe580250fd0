/*
 * Session marker that also exposes the ad break it belongs to.
 */
package ads.beacon.event

import ads.vast.model.AdBreak
import app.playback.model.SessionMarker

interface AdBreakProvider: SessionMarker {
    val adBreak: AdBreak
}
