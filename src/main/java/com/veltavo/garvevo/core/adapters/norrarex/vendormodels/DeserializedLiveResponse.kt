/*
 * Maps a live ad response from JSON through the named Jackson properties; @Keep keeps the class
 * and its members through code shrinking.
 */
package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class DeserializedLiveResponse(
    @JsonProperty("breaks") val breaks: List<DeserializedAdBreak>,
    @JsonProperty("playbackId") val playbackId: String,
    @JsonProperty("adMetadataSchemaVersion") val adMetadataSchemaVersion: String,
    @JsonProperty("videoViews") val videoViews: List<String>
)
