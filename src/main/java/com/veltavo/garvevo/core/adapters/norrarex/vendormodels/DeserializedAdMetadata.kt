package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Ad server identifiers of one ad.
 */
@Keep
data class DeserializedAdMetadata(
    @JsonProperty("campaignId")
    val campaignId: String? = null,
    @JsonProperty("adId")
    val adId: String? = null,
    @JsonProperty("creativeId")
    val creativeId: String? = null,
    @JsonProperty("creativeName")
    val creativeName: String? = null,
    @JsonProperty("copyCode")
    val copyCode: String? = null
)
