package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.enums.BeaconType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig;

import com.google.gson.annotations.SerializedName;

/**
 * Data for any beacon request
 */
public abstract class BeaconPayloadBase extends StreamPayloadBase {

    /**
     * Wire values for action.
     */
    public enum ActionType {
        @SerializedName("sent") SENT,
        @SerializedName("acknowledged") ACKNOWLEDGED
    }

    public ActionType action;

    /**
     * 'type' query.type
     * Beacon type by category
     */
    @SerializedName("type")
    public BeaconType beaconType;

    /**
     * URL sent to the beacon provider
     */
    public String destination;

    /**
     * Unique id of the beacon
     * Typically the “id” param sent in the beacon url
     * If account multiple beacons of this type in the same playback one might need to use payload.data.position to differentiate
     */
    public String playbackId;

    /**
     * config.getStream() and config.getBeacon() must both return non-null, or construction fails
     * with NullPointerException. The StreamPayloadBase constructor rounds the stream positions.
     */
    public BeaconPayloadBase(ActionType action, IBeaconEventConfig config) {
        super(config.getStream().getStreamProviderSessionId(),
                config.getStream().getStreamPosition(),
                config.getStream().getContentPosition(),
                config.getStream().getPlaybackType(),
                config.getStream().getContent(),
                config.getStream().getCastType());
        // beaconType and playbackId remain null until their setters run.
        this.action = action;
        this.destination = config.getBeacon().getBeaconUrl();
    }

    @Override
    public EventType getType() {
        return EventType.BEACON;
    }

    /**
     * 'type' query.type
     * Beacon type by category
     */
    public BeaconPayloadBase setBeaconType(BeaconType beaconType) {
        // This field is serialized under the key "type", not "beaconType".
        this.beaconType = beaconType;
        return this;
    }

    /**
     * Unique id of the beacon
     * Typically the “id” param sent in the beacon url
     * If account multiple beacons of this type in the same playback one might need to use payload.data.position to differentiate
     */
    public BeaconPayloadBase setPlaybackId(String playbackId) {
        // Returns BeaconPayloadBase, so a chain started on a subclass loses the subclass type.
        this.playbackId = playbackId;
        return this;
    }

    /**
     * URL sent to the beacon provider
     */
    public String getDestination() {
        return destination;
    }
}
