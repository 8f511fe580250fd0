/*
 * Lists the event categories with the camel-case strings Gson uses when reading or writing them,
 * such as userProfile for USER_PROFILE and customerService for CUSTOMER_SERVICE.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum EventType {
    /**
     * Incoming strings must match these names exactly; Gson's enum adapter yields null for an
     * unknown value such as Playback with a capital letter.
     */
    @SerializedName("authentication")
    AUTHENTICATION,
    @SerializedName("playback")
    PLAYBACK,
    @SerializedName("ad")
    AD,
    @SerializedName("session")
    SESSION,
    @SerializedName("beacon")
    BEACON,
    @SerializedName("userProfile")
    USER_PROFILE,
    @SerializedName("chapter")
    CHAPTER,
    @SerializedName("adBreak")
    AD_BREAK,
    @SerializedName("browse")
    BROWSE,
    @SerializedName("interaction")
    INTERACTION,
    @SerializedName("form")
    FORM,
    @SerializedName("account")
    ACCOUNT,
    @SerializedName("search")
    SEARCH,
    @SerializedName("videoPlayer")
    VIDEO_PLAYER,

    @SerializedName("error")
    ERROR,

    @SerializedName("purchase")
    PURCHASE,

    @SerializedName("customerService")
    CUSTOMER_SERVICE,

    @SerializedName("consents")
    CONSENTS
}
