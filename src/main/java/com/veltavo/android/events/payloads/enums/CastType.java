/*
 * Gson mapping for the two cast targets, chromecast and airplay.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum CastType {
    @SerializedName("chromecast")
    CHROMECAST,
    @SerializedName("airplay")
    AIRPLAY
}
