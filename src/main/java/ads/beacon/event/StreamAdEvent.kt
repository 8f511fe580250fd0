/*
 * Marker combining a playback session marker with a timeline source.
 */
package ads.beacon.event

import ads.timeline.TimelineSource
import app.playback.model.SessionMarker

interface StreamAdEvent: SessionMarker, TimelineSource {
}
