/*
 * Builds an ad beacon payload. The base constructor receives the action and event config. Then the
 * config's ad section seeds the beacon type, duration, break type and the asset, creative and ad
 * ids. Each setter overwrites one field after construction and returns the same instance, so calls
 * can be chained.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BeaconPayloadBase;
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig;

public class AdBeaconPayload extends BeaconPayloadBase {
    /**
     * Boxed Float, so the duration can hold null when none is known.
     */
    private Float duration;
    private String breakType;
    private String assetId;
    private String creativeId;
    private String adId;

    public AdBeaconPayload(BeaconPayloadBase.ActionType actionType, IBeaconEventConfig eventConfig) {
        super(actionType, eventConfig);
        // eventConfig and its getAd() result are dereferenced here without checks, so a null at
        // either point throws NullPointerException during construction.
        this.beaconType = eventConfig.getAd().getBeaconType();
        this.duration = eventConfig.getAd().getDuration();
        this.breakType = eventConfig.getAd().getBreakType();
        this.assetId = eventConfig.getAd().getAssetId();
        this.creativeId = eventConfig.getAd().getCreativeId();
        this.adId = eventConfig.getAd().getAdId();
    }

    public AdBeaconPayload setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdBeaconPayload setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    public AdBeaconPayload setBreakType(String breakType) {
        this.breakType = breakType;
        return this;
    }

    public AdBeaconPayload setCreativeId(String creativeId) {
        this.creativeId = creativeId;
        return this;
    }

    /**
     * destination and playbackId are inherited fields; these setters exist so that chaining keeps
     * the AdBeaconPayload type.
     */
    public AdBeaconPayload setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public AdBeaconPayload setDuration(Float duration) {
        this.duration = duration;
        return this;
    }

    public AdBeaconPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }
}
