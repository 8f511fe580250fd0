/*
 * Jackson builds each break from JSON. breakId, duration and timeOffset have no default. A missing
 * ads gives an empty list, position gives null, and events gives an Events with both lists null.
 */
package com.veltavo.garvevo.core.verizon.ping.repository.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * An ad break of the SSAI stitcher (ping and playback responses). Times are in seconds.
 */
@Keep
data class DeserializedAdBreak(
    @JsonProperty("breakId")
    val breakId: String,
    @JsonProperty("ads")
    val ads: List<DeserializedAd> = emptyList(),
    @JsonProperty("duration")
    val duration: Double,
    @JsonProperty("timeOffset")
    val timeOffset: Double,
    @JsonProperty("position")
    val position: Position? = null,
    @JsonProperty("events")
    val events: Events = Events()
) {
    /**
     * value repeats the wire string of each constant, so code can send or compare it without using
     * the enum name.
     */
    @Keep
    enum class Position(val value: String) {
        @JsonProperty("preroll")
        PREROLL("preroll"),
        @JsonProperty("midroll")
        MIDROLL("midroll"),
        @JsonProperty("postroll")
        POSTROLL("postroll")
    }

    @Keep
    data class Events(
        @JsonProperty("impressions")
        val impressions: List<String>? = null,
        @JsonProperty("complete")
        val complete: List<String>? = null
    )
}
