package com.veltavo.garvevo.core.verizon.ping.repository

import androidx.annotation.Keep
import com.veltavo.garvevo.core.verizon.ping.repository.vendormodels.DeserializedAdBreak
import f.h.a.a.w

/**
 * Keep preserves this class through code shrinking. Only nextTime is non-null; ads,
 * currentBreakEnd and error can be null.
 */
@Keep
internal data class DeserializedPingResponse(

    @field:w("next_time")
    val nextTime: Double,

    @field:w("ads")
    val ads: Ads?,

    @field:w("currentBreakEnd")
    val currentBreakEnd: Double?,

    @field:w("error")
    val error: String?
) {

    @Keep
    data class Ads(@field:w("breaks") val breaks: List<DeserializedAdBreak>)
}
