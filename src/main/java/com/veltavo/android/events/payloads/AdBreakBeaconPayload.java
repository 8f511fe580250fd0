/*
 * Builds an ad-break beacon payload with the same shape as the ad payload, but reads the config's
 * ad-break section. After the base constructor runs, the beacon type, duration and break type come
 * from eventConfig.getAdBreak(), and the chained setters can overwrite them afterwards.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BeaconPayloadBase;
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig;

public class AdBreakBeaconPayload extends BeaconPayloadBase {
    /**
     * Primitive float, unlike the boxed Float in the ad payload, so it always holds a number.
     */
    private float duration;
    private String breakType;

    public AdBreakBeaconPayload(BeaconPayloadBase.ActionType actionType, IBeaconEventConfig eventConfig) {
        super(actionType, eventConfig);
        this.beaconType = eventConfig.getAdBreak().getBeaconType();
        this.duration = eventConfig.getAdBreak().getDuration();
        this.breakType = eventConfig.getAdBreak().getBreakType();
    }

    public AdBreakBeaconPayload setBreakType(String breakType) {
        this.breakType = breakType;
        return this;
    }

    /**
     * destination and playbackId are inherited; returning this subtype keeps chained calls typed.
     */
    public AdBreakBeaconPayload setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public AdBreakBeaconPayload setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    public AdBreakBeaconPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }
}
