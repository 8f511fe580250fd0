package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.StreamPayloadBase;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;

/**
 * Payload representation of a Chapter
 *
 * This Payload should be used into conjunction with Analytics to record an event has occurred on a Chapter Event Type
 */

public class ChapterPayload extends StreamPayloadBase {

    /**
     * The constructor sets action, the chapter index, the duration and the timer. The playbackId
     * field here stays null until setPlaybackId is called.
     */
    public ActionType action;
    public int chapterDuration;
    /**
     * A short keeps the index within 0 to 32767 once the negative check passes.
     */
    public short chapterIndex;
    public String playbackId;
    public long streamTimer;

    /**
     * ChapterPayload Constructor
     *
     * Contains all the required fields needed to have a ChapterPayload properly sent
     * @param playbackId The Id associated with the current Playback Event
     * @param action The type of Action the user is taking on the player
     * @param streamTimer How much time has passed for this stream
     * @param timestamp Timestamp of the event
     * @param streamPosition Playhead position of the stream initiated by user
     * @param chapterIndex Index of the current chapter
     * @param chapterDuration Time length of the current chapter
     * @param playbackType Type of playback
     * @param contentId Id of the content
     * @param streamType Type of stream
     */
    public ChapterPayload(String playbackId, ActionType action, long streamTimer, double timestamp, double streamPosition,
                          short chapterIndex, int chapterDuration, PlaybackType playbackType, String contentId, StreamType streamType) {

        // The playbackId argument goes only to the superclass, not to the field declared in this
        // class.
        super(playbackId, streamPosition, timestamp, playbackType, new Content(contentId, streamType));

        this.action = action;

        /**
         * Make sure we're not throwing silent errors
         */
        try {
            // The index is checked first, then the duration, then the timer. The first negative
            // value throws and stops construction.
            this.setChapterIndex(chapterIndex);
            this.setChapterDuration(chapterDuration);
            this.setStreamTimer(streamTimer);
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
        return EventType.CHAPTER;
    }

    /**
     * Sets "action" on the ChapterPayload
     */
    public ChapterPayload setAction(ActionType type) {
        this.action = type;
        return this;
    }

    /**
     * Sets "chapterDuration" on the ChapterPayload
     * @throws NegativeValueError if value is below 0
     */
    public ChapterPayload setChapterDuration(int duration) throws BelowMinimumValueError {
        // A zero-length chapter is accepted. Only negative values are rejected.
        if (duration < 0){
            throw new NegativeValueError("chapterDuration");
        }

        this.chapterDuration = duration;
        return this;
    }

    /**
     * Sets "chapterIndex" on the ChapterPayload
     * @throws NegativeValueError if value is below 0
     */
    public ChapterPayload setChapterIndex(short chapterIndex) throws BelowMinimumValueError {
        // Zero is the first chapter. A negative index throws before the field is written.
        if (chapterIndex < 0){
            throw new NegativeValueError("chapterIndex");
        }

        this.chapterIndex = chapterIndex;
        return this;
    }

    /**
     * Sets "playbackId" on the ChapterPayload
     */
    public ChapterPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }

    /**
     * Sets "streamTimer" on the ChapterPayload
     * @throws NegativeValueError if value is below 0
     */
    public ChapterPayload setStreamTimer(long streamTimer) throws BelowMinimumValueError {
        // Zero is allowed. A negative timer throws and leaves the stored value unchanged.
        if (streamTimer < 0){
            throw new NegativeValueError("streamTimer");
        }

        this.streamTimer = streamTimer;
        return this;
    }

    /**
     * ActionType contains an enumeration of the "action" event types that can be sent
     * with an ChapterPayload object.
     * @see EventType
     * @see ChapterPayload
     */
    public enum ActionType{

        @SerializedName("start")
        START,
        @SerializedName("complete")
        COMPLETE,
        @SerializedName("skip")
        SKIP
    }
}
