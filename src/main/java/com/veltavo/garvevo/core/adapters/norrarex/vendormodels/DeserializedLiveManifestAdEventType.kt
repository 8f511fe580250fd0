/*
 * Maps an ad event's lowercase "start" and "end" values in a live manifest break onto these
 * constants.
 */
package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class DeserializedLiveManifestAdEventType {
    @JsonProperty("start")
    START,
    @JsonProperty("end")
    END
}
