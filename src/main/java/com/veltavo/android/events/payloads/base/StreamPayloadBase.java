package com.veltavo.android.events.payloads.base;

import com.veltavo.android.events.payloads.Content;
import com.veltavo.android.events.payloads.enums.CastType;
import com.veltavo.android.events.payloads.enums.PlaybackType;
import com.veltavo.android.events.payloads.utils.VideoStreamPositionUtils;

/**
 * Data for any stream event with exception of metrics
 */
public abstract class StreamPayloadBase extends DiscoveryPayload {

    /**
     * additional playerAttributes key to be provided
     */
    public String streamProviderSessionId;

    /**
     * The position in seconds for the current stream accounting all playback (main content and ad)
     * Must include milliseconds (rounded up to 2 decimal places)
     */
    public double streamPosition;

    /**
     * The position in seconds for the current stream only on content. If no ad is playing this value should match the streamPosition.
     * Must include milliseconds (rounded up to 2 decimal places)
     */
    public double contentPosition;

    /**
     * 'type' query.playbackType
     */
    public PlaybackType playbackType;

    /**
     * 'type' query.castType
     */
    public CastType castType;

    /**
     * The content related information object
     * ISS provided content details
     */
    public Content content;

    /**
     * Both positions go through convertToTwoDecimal here, in the other constructor and in the
     * setters. Any new write path must do the same, or unrounded values will reach the payload.
     */
    public StreamPayloadBase(String streamProviderSessionId,
                             double streamPosition,
                             double contentPosition,
                             PlaybackType playbackType,
                             Content content,
                             CastType castType) {
        this.streamProviderSessionId = streamProviderSessionId;
        this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition);
        this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition);
        this.playbackType = playbackType;
        this.content = content;
        this.castType = castType;
    }

    /**
     * Same as the six-argument constructor except that castType stays null. Keep the two bodies in
     * step when changing either one.
     */
    public StreamPayloadBase(String streamProviderSessionId,
                             double streamPosition,
                             double contentPosition,
                             PlaybackType playbackType,
                             Content content) {
        this.streamProviderSessionId = streamProviderSessionId;
        this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition);
        this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition);
        this.playbackType = playbackType;
        this.content = content;
    }

    /**
     * 'type' query.playbackType
     */
    public StreamPayloadBase setPlaybackType(PlaybackType playbackType) {
        this.playbackType = playbackType;
        return this;
    }

    /**
     * The position in seconds for the current stream accounting all playback (main content and ad)
     * Must include milliseconds (rounded up to 2 decimal places)
     */
    public StreamPayloadBase setStreamPosition(double streamPosition) {
        // Rounded on every update, not only at construction.
        this.streamPosition = VideoStreamPositionUtils.convertToTwoDecimal(streamPosition);
        return this;
    }

    /**
     * The position in seconds for the current stream only on content. If no ad is playing this value should match the streamPosition.
     * Must include milliseconds (rounded up to 2 decimal places)
     */
    public StreamPayloadBase setContentPosition(double contentPosition) {
        this.contentPosition = VideoStreamPositionUtils.convertToTwoDecimal(contentPosition);
        return this;
    }

    /**
     * 'type' query.castType
     */
    public StreamPayloadBase setCastType(CastType castType) {
        this.castType = castType;
        return this;
    }

    /**
     * The content related information object
     * ISS provided content details
     */
    public StreamPayloadBase setContent(Content content) {
        this.content = content;
        return this;
    }

    /**
     * additional playerAttributes key to be provided
     */
    public StreamPayloadBase setStreamProviderSessionId(String streamProviderSessionId) {
        // Stored as given, and null is accepted.
        this.streamProviderSessionId = streamProviderSessionId;
        return this;
    }
}
