package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import f.h.a.a.w

/**
 * No field has a default, unlike DeserializedGpsResponse, so every value must be supplied.
 */
@Keep
data class DeserializedLiveResponse(
    @w("breaks") val breaks: List<DeserializedAdBreak>,
    @w("playbackId") val playbackId: String,
    @w("adMetadataSchemaVersion") val adMetadataSchemaVersion: String,
    @w("videoViews") val videoViews: List<String>
)
