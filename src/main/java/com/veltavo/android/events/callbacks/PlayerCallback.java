package com.veltavo.android.events.callbacks;

import com.veltavo.android.events.payloads.AdBreakPayload;
import com.veltavo.android.events.payloads.AdPayload;
import com.veltavo.android.events.payloads.BeaconPayload;
import com.veltavo.android.events.payloads.ChapterPayload;
import com.veltavo.android.events.payloads.PlaybackPayload;
import com.veltavo.android.events.payloads.VideoPlayerPayload;

/**
 * A callback used in a listener pattern when Player events occur.
 */
public interface PlayerCallback {

    /**
     * Fires when there's a change in AdBreakEvent events.
     *
     * @param adBreakPayload The payload to be used in the event.
     */
    void FireAdBreakEvent(AdBreakPayload adBreakPayload);

    /**
     * Fires when there's a change in AdEvent events.
     *
     * @param adPayload The payload to be used in the event.
     */
    void FireAdEvent(AdPayload adPayload);

    /**
     * Fires a beacon AdBreak event
     *
     * @param adBreak The payload
     */
    void FireBeaconAdBreakEvent(BeaconPayload.AdBreak adBreak);

    /**
     * Fires a beacon Ad event.
     *
     * @param ad The payload to be used in the event.
     */
    void FireBeaconAdEvent(BeaconPayload.Ad ad);

    /**
     * Fires amazon A9 event
     *
     * @param amazonA9 The payload
     */
    void FireBeaconAmazonA9Event(BeaconPayload.AmazonA9 amazonA9);

    /**
     * Fires when there's a change in VideoView events.
     *
     * @param videoView The payload to be used in the event.
     */
    void FireBeaconVideoViewEvent(BeaconPayload.VideoView videoView);

    /**
     * Fires when there's a change in ChapterEvent events.
     *
     * @param chapterPayload The payload to be used in the event.
     */
    void FireChapterEvent(ChapterPayload chapterPayload);

    /**
     * Fires when there's a change in PlaybackEvent events.
     *
     * @param playbackPayload The payload to be used in the event.
     */
    void FirePlaybackEvent(PlaybackPayload playbackPayload);

    /**
     * Fires when there's a change in VideoPlayer events.
     *
     * @param videoPlayerPayload The payload to be used in the event.
     */
    void FireVideoPlayerEvent(VideoPlayerPayload videoPlayerPayload);
}
