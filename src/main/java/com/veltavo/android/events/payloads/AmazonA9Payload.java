/*
 * Holds a data string and content for an Amazon A9 discovery event, set through the constructor or
 * chained setters. getType always reports EventType.BEACON, whatever the type field holds; that
 * field defaults to AMAZON_A9 and is changed only by setType.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.base.BeaconPayloadBase;
import com.veltavo.android.events.payloads.base.DiscoveryPayload;
import com.veltavo.android.events.payloads.enums.BeaconType;
import com.veltavo.android.events.payloads.enums.EventType;

public class AmazonA9Payload extends DiscoveryPayload {
    /**
     * Declared here because this class extends DiscoveryPayload rather than the beacon base; it
     * stays null until setPlaybackId is called.
     */
    private String playbackId;
    private BeaconPayloadBase.ActionType action;
    private BeaconType type = BeaconType.AMAZON_A9;
    private String data;
    private Content content;

    public AmazonA9Payload(BeaconPayloadBase.ActionType action, String data, Content content) {
        this.action = action;
        this.data = data;
        this.content = content;
    }

    @Override
    public EventType getType() {
        return EventType.BEACON;
    }

    public AmazonA9Payload setAction(BeaconPayloadBase.ActionType action) {
        this.action = action;
        return this;
    }

    public AmazonA9Payload setContent(Content content) {
        this.content = content;
        return this;
    }

    public AmazonA9Payload setData(String data) {
        this.data = data;
        return this;
    }

    public AmazonA9Payload setPlaybackId(String playbackId) {
        this.playbackId = playbackId;
        return this;
    }

    public AmazonA9Payload setType(BeaconType type) {
        this.type = type;
        return this;
    }
}
