package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An ad break as the playback and live ad metadata services send it. Times are in seconds;
 * position is "pre", "post" or a midroll label.
 */
@Keep
data class DeserializedAdBreak(
    @JsonProperty("breakId")
    val breakId: String,
    @JsonProperty("duration")
    val duration: Double,
    @JsonProperty("timeOffset")
    val timeOffset: Double,
    @JsonProperty("position")
    val position: String?,
    @JsonProperty("ads")
    val ads: List<DeserializedAd> = emptyList(),
    @JsonProperty("events")
    val events: Events = Events()
) {
    @Keep
    data class Events(
        @JsonProperty("impressions")
        val impressions: List<String>? = null,
        @JsonProperty("complete")
        val complete: List<String>? = null
    )
}
