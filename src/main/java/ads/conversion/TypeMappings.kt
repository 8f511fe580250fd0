/*
 * Converts the tracking module's types into event payload enums. Beacon status and ad beacon type
 * are mapped here, one to one. Playback trigger and stream type are passed on to the
 * app.ads.timeline functions of the same name.
 */
package ads.conversion

import ads.tracking.events.BeaconEvent.BeaconStatus
import app.ads.model.Beacon.AdBeacon.AdBeaconType
import app.playback.model.PlaybackTrigger
import com.veltavo.android.events.payloads.base.BeaconPayloadBase
import com.veltavo.android.events.payloads.enums.BeaconType
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.android.events.payloads.enums.StreamType
import ads.tracking.events.PlaybackEvent.StreamType2

/**
 * Converts the tracking module's own types into the types of the event payloads.
 */
object TypeMappings {

    /**
     * Adds no logic of its own, so a change to the trigger mapping belongs in app.ads.timeline.
     */
    fun toPlaybackType(trigger: PlaybackTrigger): PlaybackType = app.ads.timeline.toPlaybackType(trigger)

    fun toStreamType(streamType: StreamType2): StreamType = app.ads.timeline.toStreamType(streamType)

    /**
     * The `when` is an expression with no else branch, so a new BeaconStatus value will not
     * compile until it is mapped here.
     */
    fun toBeaconActionType(status: BeaconStatus): BeaconPayloadBase.ActionType = when (status) {
        BeaconStatus.SENT -> BeaconPayloadBase.ActionType.SENT
        BeaconStatus.ACKNOWLEDGED -> BeaconPayloadBase.ActionType.ACKNOWLEDGED
    }

    /**
     * Each ad beacon type maps to the payload constant of the same name; for example, AD_MIDPOINT
     * becomes BeaconType.AD_MIDPOINT.
     */
    fun toAdBeaconType(type: AdBeaconType): BeaconType = when (type) {
        AdBeaconType.AD_IMPRESSION -> BeaconType.AD_IMPRESSION
        AdBeaconType.AD_FIRST_QUARTILE -> BeaconType.AD_FIRST_QUARTILE
        AdBeaconType.AD_MIDPOINT -> BeaconType.AD_MIDPOINT
        AdBeaconType.AD_THIRD_QUARTILE -> BeaconType.AD_THIRD_QUARTILE
        AdBeaconType.AD_COMPLETE -> BeaconType.AD_COMPLETE
        AdBeaconType.AD_CLICK_THROUGH -> BeaconType.AD_CLICK_THROUGH
        AdBeaconType.AD_CLICK_TRACKING -> BeaconType.AD_CLICK_TRACKING
    }
}
