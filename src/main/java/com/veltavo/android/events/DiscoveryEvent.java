package com.veltavo.android.events;

import com.veltavo.android.events.payloads.enums.EventType;
import com.veltavo.android.events.payloads.interfaces.IDiscoveryPayload;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * One event as it is sent: the payload with its id, type, time and the session it belongs to. The
 * payload carries the client and product attributes.
 */
public class DiscoveryEvent implements Serializable {

    /**
     * How the device was held when the event happened.
     */
    public enum Orientation {
        @SerializedName("portrait") PORTRAIT,
        @SerializedName("landscape") LANDSCAPE
    }

    public final String id;

    public final EventType type;

    /**
     * ISO-8601 in UTC, to the millisecond.
     */
    public final String timestamp;

    public final String sessionId;

    public final String trackingCode;

    public final Orientation orientation;

    public final IDiscoveryPayload payload;

    /**
     * Not sent; the manager uses it as the batch's time stamp.
     */
    public final transient long timeMs;

    public DiscoveryEvent(IDiscoveryPayload payload, String sessionId, String trackingCode,
                          Orientation orientation, long timeMs) {
        this.id = UUID.randomUUID().toString();
        this.type = payload.getType();
        this.payload = payload;
        this.sessionId = sessionId;
        this.trackingCode = trackingCode;
        this.orientation = orientation;
        this.timeMs = timeMs;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.timestamp = format.format(new Date(timeMs));
    }
}
