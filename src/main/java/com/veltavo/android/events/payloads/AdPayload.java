package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.StreamPayloadBase;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

/**
 * Payload representation of a singular Ad room
 *
 * This can be used in combination with Analytics to Report that a singular Ad event has occurred
 */

public class AdPayload extends StreamPayloadBase {
    /**
     * The constructor sets action, the pause flag, timer, IDs, indexes and break type. Every other
     * field stays at its default until its setter is called.
     */
    public ActionType action;
    public String adId;
    public byte adIndex;
    public String adUnitId;
    public String assetId;
    public byte breakIndex;
    /**
     * This value is not range checked, so negative or NaN durations are stored as given.
     */
    public float duration;
    public boolean isPaused;
    /**
     * The constructor passes playbackId only to the superclass, so this field stays null until
     * setPlaybackId is called.
     */
    public String playbackId;
    /**
     * The default is used unless setPlayerName replaces it. Passing null clears it.
     */
    public String playerName = "ExoPlayer";
    public long streamTimer;

    public String breakType;
    public String thirdPartyCreativeId;
    public String campaignId;
    public String creativeId;
    public String creativeName;

    /**
     * AdPayload Constructor. A public accessible constructor that has the required fields needed by a AdPayload
     * @param playbackId allows events to be grouped together post processing
     * @param action Type of event/action
     * @param isPaused Flag for the pause state of the event
     * @param streamTimer If an amount of time has passed this integer is provided
     * @param timestamp Timestamp of the event
     * @param streamPosition Playhead position of the stream
     * @param assetId Id representing the video that the user initiated
     * @param adUnitId Primary Unique Identifier for an ad
     * @param adIndex The index the singular ad room is for the sequence
     * @param breakIndex Break Index for a singular break
     * @param breakType Break Type for the session ad breaks
     * @param playbackType Type of playback
     * @param contentId Id of the content
     * @param streamType Room for the stream the user is currently in.
     */
    public AdPayload(String playbackId, ActionType action, boolean isPaused, long streamTimer, double timestamp,
                     double streamPosition, String assetId, String adUnitId, byte adIndex, byte breakIndex,
                     String breakType, PlaybackType playbackType, String contentId, StreamType streamType) {

        super(playbackId, streamPosition, timestamp, playbackType, new Content(contentId, streamType));

        this.action = action;
        this.isPaused = isPaused;
        // This is assigned directly, so the negative check in setStreamTimer does not apply to the
        // constructor argument.
        this.streamTimer = streamTimer;
        this.assetId = assetId;
        this.adUnitId = adUnitId;
        this.breakType = breakType;

        // The indexes go through their setters so a negative adIndex or breakIndex fails
        // construction. adIndex is checked first.
        try {
            setAdIndex(adIndex);
            setBreakIndex((byte) breakIndex);
        } catch (Error e) {
            throw e;
        }
    }

    /**
     * Overriding our base payload so that we can know what type of room we deliver to
     *
     * @see DiscoveryPayload
     */
    @Override public EventType getType() {
        return EventType.AD;
    }

    /**
     * Sets "action" on the AdPayload
     */
    public AdPayload setAction(ActionType type) {
        this.action = type;
        return this;
    }

    /**
     * Sets "adID" on the AdPayload
     */
    public AdPayload setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    /**
     * Sets "adIndex" on the AdPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdPayload setAdIndex(byte adIndex) throws BelowMinimumValueError {
        // A byte limits the index to 0 to 127 once this check passes, and 0 is allowed.
        if (adIndex < 0)
            throw new NegativeValueError("adIndex");

        this.adIndex = adIndex;
        return this;
    }

    /**
     * Sets "adUnitId" on the AdPayload
     */
    public AdPayload setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Sets "assetId" on the AdPayload
     */
    public AdPayload setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    /**
     * Sets "breakIndex" on the AdPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdPayload setBreakIndex(byte breakIndex) throws BelowMinimumValueError {
        // Zero is allowed. A negative value throws before the field is written.
        if (breakIndex < 0){
            throw new NegativeValueError("breakIndex");
        }

        this.breakIndex = breakIndex;
        return this;
    }

    /**
     * Sets "breakType" on the AdPayload
     */
    public AdPayload setBreakType(String type) {
        this.breakType = type;
        return this;
    }

    /**
     * Sets "campaignId" on the AdPayload
     */
    public AdPayload setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    /**
     * Sets "creativeId" on the AdPayload
     */
    public AdPayload setCreativeId(String creativeId) {
        this.creativeId = creativeId;
        return this;
    }

    /**
     * Sets "creativeName" on the AdPayload
     */
    public AdPayload setCreativeName(String creativeName) {
        this.creativeName = creativeName;
        return this;
    }

    /**
     * Sets "duration" on the AdPayload
     */
    public AdPayload setDuration(float duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Sets "isPaused" on the AdPayload
     */
    public AdPayload setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
        return this;
    }

    /**
     * Sets "playbackId" on the AdPayload
     */
    public AdPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }

    /**
     * Sets "playerName" on the AdPayload
     */
    public AdPayload setPlayerName(String name) {
        this.playerName = name;
        return this;
    }

    /**
     * Sets "streamTimer" on the AdPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdPayload setStreamTimer(long streamTimer) throws BelowMinimumValueError {
        // Zero is allowed. A negative timer throws and leaves the previous value in place.
        if (streamTimer < 0)
            throw new NegativeValueError("streamTimer");

        this.streamTimer = streamTimer;
        return this;
    }

    /**
     * Sets "thirdPartyCreativeId" on the AdPayload
     */
    public AdPayload setThirdPartyCreativeId(String creativeId) {
        this.thirdPartyCreativeId = creativeId;
        return this;
    }

    /**
     * ActionType contains an enumeration of the "action" event types that can be sent
     * with an AdPayload object.
     * @see EventType
     * @see AdPayload
     */
    public enum ActionType {
        @SerializedName("start")
        START,
        @SerializedName("progress")
        PROGRESS,
        @SerializedName("pauseStart")
        PAUSE_START,
        @SerializedName("pauseStop")
        PAUSE_STOP,
        @SerializedName("seekStart")
        SEEK_START,
        @SerializedName("seekStop")
        SEEK_STOP,
        @SerializedName("bufferStart")
        BUFFER_START,
        @SerializedName("bufferStop")
        BUFFER_STOP,
        @SerializedName("resume")
        RESUME,
        @SerializedName("skip")
        SKIP,
        @SerializedName("complete")
        COMPLETE,
        @SerializedName("stop")
        STOP
    }
}
