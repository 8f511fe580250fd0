/*
 * Jackson builds one ad from JSON by the JsonProperty keys. Every field has a default: a missing
 * key gives null, a duration of 0.0, or an Events with all lists null. Tracking URLs are grouped
 * per moment in Events. Verification scripts sit three levels down, under extensions, then
 * wrapperAdVerifications, then adVerifications, then verifications. The script key is spelled
 * javascriptResource here.
 */
package com.veltavo.garvevo.core.verizon.ping.repository.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One ad of a stitched break, or a non-linear (pause) ad. Duration is in seconds.
 */
@Keep
data class DeserializedAd(
    @JsonProperty("adId")
    val adId: String? = null,
    @JsonProperty("creativeId")
    val creativeId: String? = null,
    @JsonProperty("creative")
    val creative: String? = null,
    @JsonProperty("apiFramework")
    val apiFramework: String? = null,
    @JsonProperty("duration")
    val duration: Double = 0.0,
    @JsonProperty("fwParameters")
    val fwParameters: FreeWheelParameters? = null,
    @JsonProperty("companions")
    val companions: List<Companion>? = null,
    @JsonProperty("events")
    val events: Events = Events(),
    @JsonProperty("extensions")
    val extensions: List<Extension>? = null,
    @JsonProperty("error")
    val error: List<String>? = null
) {
    /**
     * Ad server identifiers passed through by the stitcher.
     */
    @Keep
    data class FreeWheelParameters(
        @JsonProperty("adId")
        val adId: String? = null,
        @JsonProperty("campaignId")
        val campaignId: String? = null,
        @JsonProperty("creativeId")
        val creativeId: String? = null
    )

    /**
     * A companion here carries a single creative string and its mimeType, not a list of static
     * resources.
     */
    @Keep
    data class Companion(
        @JsonProperty("apiFramework")
        val apiFramework: String? = null,
        @JsonProperty("mimeType")
        val mimeType: String? = null,
        @JsonProperty("creative")
        val creative: String? = null
    )

    /**
     * Each list is null when its key is absent rather than empty, so readers must handle both null
     * and empty.
     */
    @Keep
    data class Events(
        @JsonProperty("impressions")
        val impressions: List<String>? = null,
        @JsonProperty("firstQuartiles")
        val firstQuartiles: List<String>? = null,
        @JsonProperty("midpoints")
        val midpoints: List<String>? = null,
        @JsonProperty("thirdQuartiles")
        val thirdQuartiles: List<String>? = null,
        @JsonProperty("completes")
        val completes: List<String>? = null,
        @JsonProperty("clickTrackings")
        val clickTrackings: List<String>? = null,
        @JsonProperty("clickThroughs")
        val clickThroughs: List<String>? = null
    )

    /**
     * An extension is read only for its wrapper verifications, which are null when the key is
     * missing.
     */
    @Keep
    data class Extension(
        @JsonProperty("wrapperAdVerifications")
        val wrapperAdVerifications: List<WrapperAdVerification>? = null
    )

    /**
     * adVerifications defaults to an empty list, so a wrapper without the key still builds.
     */
    @Keep
    data class WrapperAdVerification(
        @JsonProperty("adVerifications")
        val adVerifications: List<AdVerification> = emptyList()
    )

    /**
     * The verification entries of one vendor; script and parameters may sit in different entries.
     */
    @Keep
    data class AdVerification(
        @JsonProperty("vendor")
        val vendor: String,
        @JsonProperty("verifications")
        val verifications: List<Verification> = emptyList()
    )

    /**
     * An entry may hold a script, parameters or both, and either may be null. To find a vendor's
     * script and its parameters, scan all of that vendor's entries.
     */
    @Keep
    data class Verification(
        @JsonProperty("javascriptResource")
        val javascriptResource: String? = null,
        @JsonProperty("verificationParameters")
        val verificationParameters: String? = null
    )
}
