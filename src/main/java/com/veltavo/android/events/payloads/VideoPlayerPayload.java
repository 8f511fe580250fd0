package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.enums.StreamType;

import com.google.gson.annotations.SerializedName;

/**
 * Data for a video player event
 */
public class VideoPlayerPayload extends DiscoveryPayload {

    /**
     * 'type' query.action
     * The type of client action taken
     */
    public enum ActionType {
        /**
         * Wire values for query.action. Gson writes the quoted strings, not the constant names.
         */
        @SerializedName("startClick") START_CLICK,
        @SerializedName("playbackRequest") PLAYBACK_REQUEST,
        @SerializedName("streamInitiate") STREAM_INITIATE,
        @SerializedName("exitBeforeStart") EXIT_BEFORE_START,
        @SerializedName("castSuccess") CAST_SUCCESS,
        @SerializedName("castFailure") CAST_FAILURE
    }

    /**
     * 'action' query.action
     * The type of client action taken
     */
    public ActionType action;

    /**
     * The video Id associated with the event
     */
    public String videoId;

    /**
     * Name of the player used for playback
     * Default value is "ExoPlayer"
     */
    public String playerName = "ExoPlayer";

    /**
     * text displayed on screen
     */
    public String screenName;

    /**
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public String screenURI;

    /**
     * Identifies player instance
     */
    public String playbackId;

    /**
     * 'type' query.streamType
     */
    public StreamType streamType;

    /**
     * 'type' query.playbackType
     */
    public PlaybackType playbackType;

    /**
     * 'type' query.castType
     */
    public CastType castType;

    /**
     * EVENT
     */
    public VideoPlayerPayload(ActionType action, String videoId) {
        // playerName keeps its "ExoPlayer" default because neither constructor touches it.
        this.action = action;
        this.videoId = videoId;
    }

    /**
     * EVENT
     */
    public VideoPlayerPayload(ActionType action) {
        // videoId stays null here. Set it with setVideoId when the action needs it.
        this.action = action;
    }

    /**
     * EVENT
     *
     * The type of client action taken
     */
    public VideoPlayerPayload setAction(ActionType action) {
        this.action = action;
        return this;
    }

    /**
     * EVENT
     *
     * The video Id associated with the event
     */
    public VideoPlayerPayload setVideoId(String videoId) {
        this.videoId = videoId;
        return this;
    }

    /**
     * EVENT
     *
     * Name of the player used for playback
     * Default value is "ExoPlayer"
     */
    public VideoPlayerPayload setPlayerName(String playerName) {
        // Replaces the "ExoPlayer" default. Passing null leaves the field null.
        this.playerName = playerName;
        return this;
    }

    /**
     * EVENT
     *
     * text displayed on screen
     */
    public VideoPlayerPayload setScreenName(String screenName) {
        this.screenName = screenName;
        return this;
    }

    /**
     * EVENT
     *
     * URI e.g., discovery://settings
     * Device OS-entity being referenced
     */
    public VideoPlayerPayload setScreenURI(String screenURI) {
        this.screenURI = screenURI;
        return this;
    }

    /**
     * EVENT
     *
     * Identifies player instance
     */
    public VideoPlayerPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }

    /**
     * EVENT
     */
    public VideoPlayerPayload setStreamType(StreamType streamType) {
        // streamType, playbackType and castType stay null until their setters are called.
        this.streamType = streamType;
        return this;
    }

    /**
     * EVENT
     */
    public VideoPlayerPayload setPlaybackType(PlaybackType playbackType) {
        this.playbackType = playbackType;
        return this;
    }

    /**
     * EVENT
     */
    public VideoPlayerPayload setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }

    /**
     * This override is required because the base DiscoveryPayload.getType throws.
     */
    @Override
    public EventType getType() {
        return EventType.VIDEO_PLAYER;
    }
}
