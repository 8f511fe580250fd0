/*
 * Jackson model of a ping response. nextTime is non-nullable, while ads, currentBreakEnd and error
 * are nullable, and ad breaks sit nested under ads.breaks.
 */
package com.veltavo.garvevo.core.verizon.ping.repository

import androidx.annotation.Keep
import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAdBreak
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
internal data class DeserializedPingResponse(

    @field:JsonProperty("next_time")
    val nextTime: Double,

    @field:JsonProperty("ads")
    val ads: Ads?,

    @field:JsonProperty("currentBreakEnd")
    val currentBreakEnd: Double?,

    @field:JsonProperty("error")
    val error: String?
) {

    @Keep
    data class Ads(@field:JsonProperty("breaks") val breaks: List<DeserializedAdBreak>)
}
