/*
 * Holds a video's identifier strings, which Gson fills from the JSON keys named in each
 * SerializedName annotation.
 */
package com.veltavo.sonicclient.model

import com.google.gson.annotations.SerializedName

class SVideoIdentifiers {

    @SerializedName("epgId")
    val epgId: String? = null

    @SerializedName("analyticsId")
    val analyticsId: String? = null

    @SerializedName("freewheel")
    val freewheel: String? = null

    @SerializedName("originalMediaId")
    val originalMEdiaId: String? = null
}
