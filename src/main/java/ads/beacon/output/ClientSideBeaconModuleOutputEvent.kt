/*
 * Pairs each beacon with the event that produced it: an ad beacon with its AdEvent, or an ad-break
 * beacon with its AdBreakEvent. ClientSideBeaconing emits these and reads the paired event's
 * stream type to decide whether to send the beacon.
 */
package ads.beacon.output

import ads.beacon.event.AdBreakEvent
import ads.beacon.event.AdEvent
import ads.beacon.event.PlayerEventMarker
import app.ads.model.Beacon
import app.playback.model.SessionMarker

sealed class ClientSideBeaconModuleOutputEvent : SessionMarker {
    class AdBeaconOutput(
            val adEvent: AdEvent,
            val beacon: Beacon.AdBeacon
    ) : ClientSideBeaconModuleOutputEvent(), PlayerEventMarker

    class AdBreakBeaconOutput(
            val adBreakEvent: AdBreakEvent,
            val beacon: Beacon.AdBreakBeacon
    ) : ClientSideBeaconModuleOutputEvent(), PlayerEventMarker
}
