/*
 * Groups the beacon event payloads under one holder class. VideoView, AdBreak and Ad extend
 * BeaconPayloadBase: each passes the action and an IBeaconEventConfig to the base constructor.
 * AdBreak and Ad then copy their fields from the config's ad-break or ad section, while VideoView
 * fixes its beacon type. AmazonA9 extends DiscoveryPayload directly, carries its own action,
 * content, data and type, and reports EventType.BEACON. Setters return the same instance so they
 * can be chained, and a later setter call overwrites any value the constructor copied from the
 * config.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BeaconPayloadBase;
import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.BeaconType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig;

/**
 * The BeaconPayload groups the payloads used in the Beacon event stack.
 *
 * @see DiscoveryPayload
 */
public class BeaconPayload {

    /**
     * The Beacon Instance of the Video View
     */
    public static class VideoView extends BeaconPayloadBase {

        /**
         * Passes the attributes to the superclass and sets the beacon type to video view
         */
        public VideoView(ActionType _action, IBeaconEventConfig beaconEventConfig) {
            super(_action, beaconEventConfig);

            // Assigned after the super call, so any beacon type set by the base constructor is
            // replaced with VIDEO_VIEW.
            this.beaconType = BeaconType.VIDEO_VIEW;
        }

        /**
         * Only delegates to the base class, so the result is the same as with no override.
         */
        @Override
        public String getDestination() {
            return super.getDestination();
        }
    }

    /**
     * The Beacon Instance of the Ad Break
     */
    public static class AdBreak extends BeaconPayloadBase {

        public String breakType;
        public float duration;

        /**
         * Extends BeaconPayloadBase c'tor
         */
        public AdBreak(ActionType _action, IBeaconEventConfig beaconEventConfig) {
            // After the base constructor runs, beacon type, duration and break type are read from
            // the config's ad-break section; getAdBreak() is called once per field, so a null
            // section would throw here.
            super(_action, beaconEventConfig);

            // override super
            this.beaconType = beaconEventConfig.getAdBreak().getBeaconType();
            this.duration = beaconEventConfig.getAdBreak().getDuration();
            this.breakType = beaconEventConfig.getAdBreak().getBreakType();
        }

        public AdBreak setBreakType(String breakType) {
            this.breakType = breakType;
            return this;
        }

        /**
         * Writes the destination field inherited from BeaconPayloadBase, since this class declares
         * none of its own.
         */
        public AdBreak setDestination(String destination) {
            this.destination = destination;
            return this;
        }

        public AdBreak setDuration(float duration) {
            this.duration = duration;
            return this;
        }
    }

    /**
     * The Beacon Instance of the Ad
     */
    public static class Ad extends BeaconPayloadBase {

        public String assetId;

        public String breakType;
        /**
         * A boxed Float, unlike AdBreak's primitive float, so this field can hold null.
         */
        public Float duration;

        public String adId;
        public String creativeId;

        /**
         * Extends BeaconPayloadBase c'tor
         */
        public Ad(ActionType _action, IBeaconEventConfig beaconEventConfig) {
            // Follows the AdBreak pattern but reads the config's ad section for beacon type,
            // duration, break type, asset id, creative id and ad id.
            super(_action, beaconEventConfig);

            // override super
            this.beaconType = beaconEventConfig.getAd().getBeaconType();
            this.duration = beaconEventConfig
                    .getAd()
                    .getDuration();
            this.breakType = beaconEventConfig.getAd().getBreakType();

            this.assetId = beaconEventConfig.getAd().getAssetId();

            this.creativeId = beaconEventConfig.getAd().getCreativeId();
            this.adId = beaconEventConfig.getAd().getAdId();
        }

        public Ad setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Ad setAssetId(String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Ad setBreakType(String breakType) {
            this.breakType = breakType;
            return this;
        }

        public Ad setCreativeId(String creativeId) {
            this.creativeId = creativeId;
            return this;
        }

        public Ad setDestination(String destination) {
            this.destination = destination;
            return this;
        }

        public Ad setDuration(Float duration) {
            this.duration = duration;
            return this;
        }

    }

    /**
     * The Beacon Instance of Amazon's A9 call
     */
    public static class AmazonA9 extends DiscoveryPayload {

        public BeaconPayloadBase.ActionType action;
        public Content content;
        public String data;
        public String playbackId;
        /**
         * Defaults to AMAZON_A9 when the object is created; setType can replace it.
         */
        public BeaconType type = BeaconType.AMAZON_A9;

        /**
         * playbackId is not set here and stays null until setPlaybackId is called.
         */
        public AmazonA9(BeaconPayloadBase.ActionType action, String data, Content content) {
            this.action = action;
            this.data = data;
            this.content = content;
        }

        /**
         * Returns BEACON whatever the type field holds, so a value set through setType does not
         * change the event type.
         */
        @Override
        public EventType getType() {
            return EventType.BEACON;
        }

        public AmazonA9 setAction(BeaconPayloadBase.ActionType action) {
            this.action = action;
            return this;
        }

        public AmazonA9 setContent(Content content) {
            this.content = content;
            return this;
        }

        public AmazonA9 setData(String data) {
            this.data = data;
            return this;
        }

        public AmazonA9 setPlaybackId(String playbackId) {
            this.playbackId = playbackId;
            return this;
        }

        public AmazonA9 setType(BeaconType beaconType) {
            this.type = beaconType;
            return this;
        }
    }
}
