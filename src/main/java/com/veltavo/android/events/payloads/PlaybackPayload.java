/*
 * Describes a playback event: what is playing (video, collection, stream and playback type), where
 * the stream stands (content and stream positions, a non-negative timer, a session id) and how it
 * is presented (player mode, quality, captions, languages, cast type, planned ads). The
 * constructor sets the core fields and sends streamTimer through setStreamTimer, so the same
 * non-negative rule applies at construction and on later updates. The other fields stay at Java
 * defaults (null, 0 or false), or at the preset player name, until a chainable setter fills them.
 * The event type is always PLAYBACK.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;
import com.veltavo.android.events.payloads.errors.BelowMinimumValueError;
import com.veltavo.android.events.payloads.errors.NegativeValueError;

import com.google.gson.annotations.SerializedName;
import com.nimbusds.langtag.LangTag;

public class PlaybackPayload extends DiscoveryPayload {

    public String collectionId;

    public String videoId;

    public StreamType streamType;

    /**
     * Preset, unlike the other fields; setPlayerName replaces it.
     */
    public String playerName = "ExoPlayer";

    public double streamPosition;

    public double contentPosition;

    /**
     * Kept non-negative by the constructor and setStreamTimer; only a direct write to the public
     * field can bypass the check.
     */
    public long streamTimer;

    public String streamProviderSessionId;

    public PlaybackType playbackType;

    public long videoStartTime;

    public ActionType action;

    /**
     * A short, so the accepted range is 0 to 32767; setPlannedAds rejects negative values.
     */
    public short plannedAds;

    public boolean personalized;

    public boolean isPaused;

    public PlayerMode playerMode;

    public StreamQuality streamQuality;

    public boolean closedCaption;

    public CastType castType;

    public String audioLanguage;

    /**
     * Stored as a string built from a LangTag, while audioLanguage is accepted as a plain String.
     */
    public String captionLanguage;

    public String playbackId;


    /**
     * Positions are stored as given with no range check. collectionId, playbackId, videoStartTime
     * and the display fields are not parameters and keep their defaults.
     */
    public PlaybackPayload(String videoId,
                           String streamProviderSessionId,
                           StreamType streamType,
                           PlaybackType playbackType,
                           ActionType action,
                           boolean isPaused,
                           long streamTimer,
                           double contentPosition,
                           double streamPosition) {
        this.videoId = videoId;
        this.streamProviderSessionId = streamProviderSessionId;
        this.streamType = streamType;
        this.playbackType = playbackType;
        this.action = action;
        this.isPaused = isPaused;
        this.contentPosition = contentPosition;
        this.streamPosition = streamPosition;
        try {
            // Uses the setter so a negative timer, say -5, throws
            // NegativeValueError("streamTimer") and the object is never returned.
            setStreamTimer(streamTimer);
        } catch (Error error) {
            // Rethrows the caught Error unchanged, so validation failures reach the caller.
            throw error;
        }
    }

    @Override
    public EventType getType() {
        return EventType.PLAYBACK;
    }


    @Deprecated
    public String getVideoId() {
        return videoId;
    }


    public PlaybackPayload setAction(ActionType action) {
        this.action = action;
        return this;
    }


    public PlaybackPayload setAudioLanguage(String audioLanguage) {
        this.audioLanguage = audioLanguage;
        return this;
    }


    /**
     * Stores captionLanguage.toString(). A null tag throws NullPointerException instead of
     * clearing the field.
     */
    public PlaybackPayload setCaptionLanguage(LangTag captionLanguage) {
        this.captionLanguage = captionLanguage.toString();
        return this;
    }


    public PlaybackPayload setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }


    public PlaybackPayload setClosedCaption(boolean closedCaption) {
        this.closedCaption = closedCaption;
        return this;
    }


    public PlaybackPayload setCollectionId(String collectionId) {
        this.collectionId = collectionId;
        return this;
    }


    public PlaybackPayload setContentPosition(double contentPosition) {
        this.contentPosition = contentPosition;
        return this;
    }


    public PlaybackPayload setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
        return this;
    }


    public PlaybackPayload setPersonalized(boolean personalized) {
        this.personalized = personalized;
        return this;
    }


    /**
     * Example: (short) 0 and (short) 2 are stored, and (short) -1 throws
     * NegativeValueError("plannedAds") and keeps the previous value.
     */
    public PlaybackPayload setPlannedAds(short plannedAds) {
        if (plannedAds < 0) {
            throw new NegativeValueError("plannedAds");
        }
        this.plannedAds = plannedAds;
        return this;
    }


    public PlaybackPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }


    public PlaybackPayload setPlaybackType(PlaybackType playbackType) {
        this.playbackType = playbackType;
        return this;
    }


    public PlaybackPayload setPlayerMode(PlayerMode playerMode) {
        this.playerMode = playerMode;
        return this;
    }


    public PlaybackPayload setPlayerName(String playerName) {
        this.playerName = playerName;
        return this;
    }


    public PlaybackPayload setStreamPosition(double streamPosition) {
        this.streamPosition = streamPosition;
        return this;
    }


    public PlaybackPayload setStreamProviderSessionId(String streamProviderSessionId) {
        this.streamProviderSessionId = streamProviderSessionId;
        return this;
    }


    public PlaybackPayload setStreamQuality(StreamQuality streamQuality) {
        this.streamQuality = streamQuality;
        return this;
    }


    /**
     * Zero is accepted. A negative value throws before assignment, so a failed call leaves the old
     * timer in place.
     */
    public PlaybackPayload setStreamTimer(long streamTimer) throws BelowMinimumValueError {
        if (streamTimer < 0) {
            throw new NegativeValueError("streamTimer");
        }
        this.streamTimer = streamTimer;
        return this;
    }


    public PlaybackPayload setStreamType(StreamType streamType) {
        this.streamType = streamType;
        return this;
    }


    public PlaybackPayload setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }


    public PlaybackPayload setVideoStartTime(long videoStartTime) {
        this.videoStartTime = videoStartTime;
        return this;
    }


    public enum StreamQuality {
        /**
         * Serializes as the bare height, for example STREAM_QUALITY_720P as "720".
         */
        @SerializedName("240") STREAM_QUALITY_240P, @SerializedName("360") STREAM_QUALITY_360P, @SerializedName("480") STREAM_QUALITY_480P, @SerializedName("720") STREAM_QUALITY_720P, @SerializedName("1080") STREAM_QUALITY_1080P, @SerializedName("1440") STREAM_QUALITY_1440P, @SerializedName("2160") STREAM_QUALITY_2160P
    }


    public enum PlayerMode {
        /**
         * Serializes as "default" or "fullScreen".
         */
        @SerializedName("default") DEFAULT, @SerializedName("fullScreen") FULL_SCREEN
    }


    public enum ActionType {
        /**
         * Serialized names are camelCase, so STREAM_START becomes "streamStart" and PAUSE_STOP
         * becomes "pauseStop".
         */
        @SerializedName("streamStart") STREAM_START,
        @SerializedName("start") START,
        @SerializedName("progress") PROGRESS,
        @SerializedName("pauseStart") PAUSE_START,
        @SerializedName("pauseStop") PAUSE_STOP,
        @SerializedName("seekStart") SEEK_START,
        @SerializedName("seekStop") SEEK_STOP,
        @SerializedName("bufferStart") BUFFER_START,
        @SerializedName("bufferStop") BUFFER_STOP,
        @SerializedName("resume") RESUME,
        @SerializedName("complete") COMPLETE,
        @SerializedName("stop") STOP,
        @SerializedName("streamComplete") STREAM_COMPLETE
    }


}
