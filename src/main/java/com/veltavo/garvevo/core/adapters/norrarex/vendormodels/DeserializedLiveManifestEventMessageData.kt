package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON carried, Base64 encoded, by a live manifest event: the break it marks, where the break
 * is (breakEvent), its duration in seconds, the URL of its ad metadata and the ad starts and ends
 * inside it.
 */
@Keep
data class DeserializedLiveManifestEventMessageData(
    @JsonProperty("breakId")
    val breakId: String,
    @JsonProperty("breakEvent")
    val breakEvent: DeserializedLiveManifestEventType,
    @JsonProperty("breakDuration")
    val breakDuration: Double,
    @JsonProperty("dataUrl")
    val dataUrl: String,
    @JsonProperty("adEvents")
    val adEvents: List<AdEvent> = emptyList()
) {
    @Keep
    data class AdEvent(
        @JsonProperty("event")
        val event: DeserializedLiveManifestAdEventType,
        @JsonProperty("index")
        val index: Int,
        @JsonProperty("duration")
        val duration: Double
    )
}
