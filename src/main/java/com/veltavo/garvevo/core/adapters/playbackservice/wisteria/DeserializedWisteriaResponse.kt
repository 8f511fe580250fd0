package com.veltavo.garvevo.core.adapters.playbackservice.wisteria

import androidx.annotation.Keep
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry
import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAd
import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAdBreak
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Playback service response for streams stitched by the SSAI stitcher. Every field has a default,
 * so an empty object still builds.
 */
@Keep
data class DeserializedWisteriaResponse(
    @JsonProperty("adMetadataSchemaVersion")
    val adMetadataSchemaVersion: String? = null,
    @JsonProperty("forecastTimeline")
    val forecastTimeline: List<DeserializedTimelineEntry> = emptyList(),
    @JsonProperty("vendorAttributes")
    val vendorAttributes: VendorAttributes = VendorAttributes()
) {
    /**
     * pingUrl is the stitcher's ping URL template; interstitialURL the URL its interstitials are
     * reported to; nonLinearAds the pause ads of the session.
     */
    @Keep
    data class VendorAttributes(
        @JsonProperty("breaks")
        val breaks: List<DeserializedAdBreak> = emptyList(),
        @JsonProperty("sessionId")
        val sessionId: String = "",
        @JsonProperty("videoView")
        val videoView: List<String>? = null,
        @JsonProperty("pingUrl")
        val pingUrl: String? = null,
        @JsonProperty("interstitialURL")
        val interstitialURL: String? = null,
        @JsonProperty("nonLinearAds")
        val nonLinearAds: List<DeserializedAd> = emptyList()
    )
}
