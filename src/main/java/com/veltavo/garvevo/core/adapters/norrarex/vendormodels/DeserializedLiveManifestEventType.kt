/*
 * Maps a live manifest event's lowercase breakEvent values "start", "progress" and "end" onto
 * these constants.
 */
package com.veltavo.garvevo.core.adapters.norrarex.vendormodels

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
enum class DeserializedLiveManifestEventType {
    @JsonProperty("start")
    START,
    @JsonProperty("progress")
    PROGRESS,
    @JsonProperty("end")
    END
}
