package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A companion creative shown with an ad; apiFramework names the interactive unit that runs it.
 */
@Keep
data class DeserializedAdCompanion(
    @JsonProperty("apiFramework")
    val apiFramework: String? = null,
    @JsonProperty("staticResources")
    val staticResources: List<StaticResource>? = null
) {
    @Keep
    data class StaticResource(
        @JsonProperty("creativeType")
        val creativeType: String? = null,
        @JsonProperty("url")
        val url: String? = null
    )
}
