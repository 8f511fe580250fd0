/*
 * Maps three access states to the lowercase JSON strings that Gson reads and writes.
 */
package com.veltavo.android.events.payloads.enums;

import com.google.gson.annotations.SerializedName;

public enum AccessType {

    @SerializedName("accessible")
    ACCESSIBLE,
    @SerializedName("locked")
    LOCKED,
    @SerializedName("notAuthorized")
    NOT_AUTHORIZED
}
