/*
 * Models the data for one Nielsen measurement event: playhead position, event type and wall-clock
 * time, plus device info and metadata that pairs content details with optional ad details. The
 * nested enums give the string code for each event type and ad-load type.
 */
package app.nielsen

import ads.vast.common.Duration
import ads.vast.common.Instant
import ads.vast.model.AdBreak
import java.util.Date

/**
 * Payload for the nielsen player.
 */
data class NielsenPayload(
    val position: Instant,
    val event: NielsenEventType,
    val utc: Date,
    val devInfo: NielsenDeviceInfo,
    val metadata: NielsenMetadata
) {
    enum class NielsenEventType(val value: String) {
        PLAYHEAD("playhead"),
        COMPLETE("complete"),
        DELETE("delete")
    }

    /**
     * Each value is a numeric code held as a string. For example, LINEAR carries "1".
     */
    enum class AdLoadType(val value: String) {
        LINEAR("1"),
        DYNAMIC_AD_INSERTION("2")
    }

    /**
     * ad may be null, so a payload can carry content metadata alone.
     */
    data class NielsenMetadata (
        val content: NielsenContentMetadata,
        val ad: NielsenAdMetadata?
    )

    data class NielsenContentMetadata(
        val assetId: String,
        val program: String,
        val title: String,
        val length: Duration,
        val airDate: String,
        val isFullEpisode: Boolean,
        val adLoadType: AdLoadType,
        val appName: String,
        val contentOriginatorId: String,
        val genre: String,
        val programGenreAbbreviation: String
    ) {
        /**
         * These two are declared in the body, so they are left out of the data class's equals,
         * hashCode, copy and toString.
         */
        val payloadType: String = "content"
        val isIncluded: Boolean = true
    }

    /**
     * assetId may be null. adType reuses the ad break's type.
     */
    data class NielsenAdMetadata(val assetId: String?, val adType: AdBreak.BreakType)

    data class NielsenDeviceInfo(val deviceId: String, val appName: String, val appVersion: String, val userOptedOut: Boolean)

    val payloadType: String = "content"
}
