/*
 * Models the playback service response as a Jackson-mapped tree: schema version and forecast
 * timeline at the top, with ad breaks, session id and video views nested in VendorAttributes.
 */
package com.veltavo.garvevo.core.adapters.playbackservice.gps

import androidx.annotation.Keep
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedAdBreak
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DeserializedGpsResponse(
    @JsonProperty("adMetadataSchemaVersion")
    val adMetadataSchemaVersion: String? = null,
    @JsonProperty("forecastTimeline")
    val forecastTimeline: List<DeserializedTimelineEntry> = emptyList(),
    @JsonProperty("vendorAttributes")
    val vendorAttributes: VendorAttributes = VendorAttributes()
) {
    @Keep
    data class VendorAttributes(
        @JsonProperty("breaks")
        val breaks: List<DeserializedAdBreak> = emptyList(),
        @JsonProperty("sessionId")
        val sessionId: String = "",
        @JsonProperty("videoView")
        val videoView: List<String>? = null
    )
}
