/*
 * Gson mapping of stream kinds to the strings vod, live and channel.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum StreamType {
    @SerializedName("vod")
    VOD,
    @SerializedName("live")
    LIVE,
    @SerializedName("channel")
    CHANNEL
}
