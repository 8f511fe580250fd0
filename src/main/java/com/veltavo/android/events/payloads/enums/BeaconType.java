/*
 * Maps beacon kinds to the JSON strings Gson writes, such as a9call for AMAZON_A9 and
 * slotImpression for AD_BREAK_IMPRESSION.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum BeaconType {
    @SerializedName("a9call")
    AMAZON_A9,
    @SerializedName("slotImpression")
    AD_BREAK_IMPRESSION,
    @SerializedName("impression")
    AD_IMPRESSION,
    @SerializedName("firstquartile")
    AD_FIRST_QUARTILE,
    @SerializedName("midpoint")
    AD_MIDPOINT,
    @SerializedName("thirdquartile")
    AD_THIRD_QUARTILE,
    @SerializedName("complete")
    AD_COMPLETE,
    @SerializedName("slotEnd")
    AD_BREAK_COMPLETE,

    /**
     * AD_CLICK_THROUGH and AD_CLICK_TRACKING both serialize as click, so the JSON value alone
     * cannot tell them apart.
     */
    @SerializedName("click")
    AD_CLICK_THROUGH,
    @SerializedName("click")
    AD_CLICK_TRACKING,
    @SerializedName("videoView")
    VIDEO_VIEW
}
