package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.StreamPayloadBase;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

/**
 * Payload representation of an ad room
 *
 * Used in combination with Analytics to report that an Ad Break event has occurred
 */
public class AdBreakPayload extends StreamPayloadBase {

    /**
     * A byte keeps breakIndex and numAds within 0 to 127 once the negative checks pass.
     */
    public ActionType action;
    public int breakDuration;
    public byte breakIndex;
    public String breakTitle;
    public String breakType;
    public byte numAds;
    /**
     * The constructors hand playbackId only to the superclass, so this field stays null until
     * setPlaybackId is called.
     */
    public String playbackId;

    /**
     * AdBreakPayload constructor to create an AdBreakPayload object including the cast type.
     *
     * @param playbackId playbackId allows events to be grouped together post processing
     * @param streamPosition Playhead position of the stream
     * @param timestamp Timestamp of the event
     * @param playbackType Type of playback
     * @param action Type of event/action
     * @param breakIndex Index of the break
     * @param breakType Type of Break i.e. pre,mid,post
     * @param numAds Number of ads
     * @param videoId id of the content
     * @param streamType Type of stream
     * @param castType Type of cast
     */
    public AdBreakPayload(String playbackId, double streamPosition, double timestamp, PlaybackType playbackType, ActionType action,
                          byte breakIndex, String breakType, byte numAds, String videoId, StreamType streamType, CastType castType){

        // This overload also forwards castType. The other constructor omits it.
        super(playbackId, streamPosition, timestamp, playbackType, new Content(videoId, streamType), castType);

        this.action = action;
        this.breakType = breakType;

        // The counts go through their setters so the constructor rejects negative values the same
        // way the setters do. numAds is checked before breakIndex.
        try {
            setNumAds(numAds);
            setBreakIndex((byte) breakIndex);
        }
        catch (Error e){
            throw e;
        }
    }


    public AdBreakPayload(String playbackId, ActionType action, double timestamp, double streamPosition,
                          byte numAds, byte breakIndex, String breakType, PlaybackType playbackType, String contentId, StreamType streamType) {

        // Same as the first constructor except that no cast type is passed to the superclass.
        super(playbackId, streamPosition, timestamp, playbackType, new Content(contentId, streamType));

        this.action = action;
        this.breakType = breakType;

        try {
            setNumAds(numAds);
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
        return EventType.AD_BREAK;
    }

    /**
     * Sets "action" on the AdBreakPayload
     */
    public AdBreakPayload setAction(ActionType type) {
        this.action = type;
        return this;
    }

    /**
     * Sets "breakDuration" on the AdBreakPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdBreakPayload setBreakDuration(int duration) {
        // Zero is accepted. Only values below 0 are rejected, and the field is left unchanged when
        // that happens.
        if (duration < 0){
            throw new NegativeValueError("breakDuration");
        }

        this.breakDuration = duration;
        return this;
    }

    /**
     * Sets "breakIndex" on the AdBreakPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdBreakPayload setBreakIndex(byte index) throws BelowMinimumValueError {
        // Zero is a valid index, so the first break is 0. A negative byte leaves the field as it
        // was.
        if (index < 0){
            throw new NegativeValueError("breakIndex");
        }

        this.breakIndex = index;
        return this;
    }

    /**
     * Sets "breakTitle" on the AdBreakPayload
     */
    public AdBreakPayload setBreakTitle(String title) {
        this.breakTitle = title;
        return this;
    }

    /**
     * Sets "breakType" on the AdBreakPayload
     */
    public AdBreakPayload setBreakType(String type) {
        this.breakType = type;
        return this;
    }

    /**
     * Sets "numAds" on the AdBreakPayload
     * @throws NegativeValueError if value is below 0
     */
    public AdBreakPayload setNumAds(byte numAds) throws BelowMinimumValueError {
        // Zero ads is accepted. A negative count throws before the field is written.
        if (numAds < 0){
            throw new NegativeValueError("numAds");
        }

        this.numAds = numAds;
        return this;
    }

    /**
     * Sets "playbackId" on the AdBreakPayload
     */
    public AdBreakPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }

    /**
     * ActionType contains an enumeration of the "action" event types that can be sent
     * with an AdBreakPayload object.
     * @see EventType
     * @see AdBreakPayload
     */
    public enum ActionType{

        @SerializedName("start")
        START,
        @SerializedName("complete")
        COMPLETE

    }
}
