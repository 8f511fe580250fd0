package com.veltavo.garvevo.core.adapters.playbackservice.models

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One entry of a playback service forecast timeline: what happens (event), where in the stream
 * and content it happens (time, in seconds) and when it is to be reported (triggerTime, stream
 * seconds).
 */
@Keep
data class DeserializedTimelineEntry(
    @JsonProperty("event")
    val event: Event,
    @JsonProperty("time")
    val time: Time,
    @JsonProperty("triggerTime")
    val triggerTime: Double
) {
    /**
     * The indexes that apply to the schema are set; the others are null.
     */
    @Keep
    data class Event(
        @JsonProperty("schema")
        val schema: Schema,
        @JsonProperty("action")
        val action: String? = null,
        @JsonProperty("type")
        val type: String? = null,
        @JsonProperty("adBreakIndex")
        val adBreakIndex: Int? = null,
        @JsonProperty("adIndexInBreak")
        val adIndexInBreak: Int? = null,
        @JsonProperty("adsTotalInBreak")
        val adsTotalInBreak: Int? = null,
        @JsonProperty("position")
        val position: Int? = null
    )

    /**
     * Declaration order is read by EntryMapper: ad, ad break, analytics, chapter, playback.
     */
    @Keep
    enum class Schema {
        @JsonProperty("ad")
        AD,
        @JsonProperty("adBreak")
        AD_BREAK,
        @JsonProperty("analytics")
        ANALYTICS,
        @JsonProperty("chapter")
        CHAPTER,
        @JsonProperty("playback")
        PLAYBACK
    }

    @Keep
    data class Time(
        @JsonProperty("streamPosition")
        val streamPosition: Double,
        @JsonProperty("contentPosition")
        val contentPosition: Double
    )
}
