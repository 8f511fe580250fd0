/*
 * Builds a video-view beacon payload. The base constructor takes the action and config, then the
 * beacon type is fixed to VIDEO_VIEW rather than read from the config.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BeaconPayloadBase;
import com.veltavo.android.events.payloads.enums.BeaconType;
import com.veltavo.android.events.payloads.interfaces.IBeaconEventConfig;

public class VideoViewBeaconPayload extends BeaconPayloadBase {
    public VideoViewBeaconPayload(BeaconPayloadBase.ActionType actionType, IBeaconEventConfig eventConfig) {
        super(actionType, eventConfig);
        // Assigned after super, so it replaces any beacon type the base constructor set.
        this.beaconType = BeaconType.VIDEO_VIEW;
    }

    public VideoViewBeaconPayload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }
}
