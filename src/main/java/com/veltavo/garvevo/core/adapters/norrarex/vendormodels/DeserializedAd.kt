/*
 * Holds one ad parsed by Jackson from the live ad-break response. Each field is bound to an
 * explicit JSON key, so Kotlin names may differ from the wire names, for example "clickthrough"
 * becomes clickThrough. Nullable fields such as adMetadata, companions and error may be null.
 * Events is the nested object that groups the tracking URLs.
 */
package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DeserializedAd(
    @JsonProperty("id")
    val id: String,
    @JsonProperty("title")
    val title: String,
    @JsonProperty("index")
    val index: Int,
    @JsonProperty("type")
    val type: String,
    @JsonProperty("adMetadata")
    val adMetadata: DeserializedAdMetadata?,
    @JsonProperty("adVerifications")
    val adVerifications: List<DeserializedAdVerification>?,
    @JsonProperty("videoId")
    val videoId: String,
    @JsonProperty("duration")
    val duration: Double,
    @JsonProperty("skipOffset")
    val skipOffset: Double,
    @JsonProperty("creativeId")
    val creativeId: String,
    @JsonProperty("creativeSequence")
    val creativeSequence: Int,
    @JsonProperty("adParameters")
    val adParameters: String?,
    @JsonProperty("apiFramework")
    val apiFramework: String?,
    @JsonProperty("clickthrough")
    val clickThrough: String?,
    @JsonProperty("events")
    val events: Events,
    @JsonProperty("companions")
    val companions: List<DeserializedAdCompanion>?,
    @JsonProperty("error")
    val error: List<String>?
) {
    /**
     * Holds the URL lists for each tracking milestone. The JSON keys are all lowercase, for
     * example "firstquartiles", and map to camelCase properties. Every list may be null.
     */
    @Keep
    data class Events(
        @JsonProperty("impressions")
        val impressions: List<String>?,
        @JsonProperty("firstquartiles")
        val firstQuartiles: List<String>?,
        @JsonProperty("midpoints")
        val midpoints: List<String>?,
        @JsonProperty("thirdquartiles")
        val thirdQuartiles: List<String>?,
        @JsonProperty("completes")
        val completes: List<String>?,
        @JsonProperty("clicktrackings")
        val clickTrackings: List<String>?
    )
}
