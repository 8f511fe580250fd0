package com.veltavo.garvevo.core.adapters.playbackservice.gps

import androidx.annotation.Keep
import com.veltavo.garvevo.core.adapters.norrarex.vendormodels.DeserializedAdBreak
import com.veltavo.garvevo.core.adapters.playbackservice.models.DeserializedTimelineEntry
import f.h.a.a.w

/**
 * Every field has a default, so an empty object still builds, with empty lists and an empty
 * VendorAttributes.
 */
@Keep
data class DeserializedGpsResponse(
    @w("adMetadataSchemaVersion")
    val adMetadataSchemaVersion: String? = null,
    @w("forecastTimeline")
    val forecastTimeline: List<DeserializedTimelineEntry> = emptyList(),
    @w("vendorAttributes")
    val vendorAttributes: VendorAttributes = VendorAttributes()
) {
    /**
     * A missing sessionId becomes an empty string, while a missing videoView stays null.
     */
    @Keep
    data class VendorAttributes(
        @w("breaks")
        val breaks: List<DeserializedAdBreak> = emptyList(),
        @w("sessionId")
        val sessionId: String = "",
        @w("videoView")
        val videoView: List<String>? = null
    )
}
