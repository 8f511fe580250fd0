/*
 * Gson names for how playback began: auto, continuous, userInitiated, confirmedContinuous and
 * endCard.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum PlaybackType {
    @SerializedName("auto")
    AUTO,
    @SerializedName("continuous")
    CONTINUOUS,
    @SerializedName("userInitiated")
    USER_INITIATED,
    @SerializedName("confirmedContinuous")
    CONFIRMED_CONTINUOUS,
    @SerializedName("endCard")
    END_CARD
}
