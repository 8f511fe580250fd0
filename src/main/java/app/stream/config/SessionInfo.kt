package app.stream.config

import app.playback.model.AdProvider
import app.playback.model.SessionMetadata
import player.config.PlayerConfig

/**
 * Constructed from values from the [sessionData] object, [PlayerConfig], and [sessionId]
 */
class SessionInfo(
    sessionData: SessionMetadata,
    sessionId: String,
    playerConfig: PlayerConfig
) {
    val limitAdTracking: Boolean = sessionData.limitAdTracking ?: false
    val deviceId = sessionData.advertisingId
    val differentSession = sessionData.sessionId != sessionId
    // The first three device types use Google's advertising id, the other two Amazon's
    private val prefix = when (playerConfig.eventSink.type.ordinal) {
        0, 1, 2 -> "google_advertising_id"

        3, 4 -> "amazon_advertising_id"

        else -> throw NoWhenBranchMatchedException()
    }
    /**
     * Null whenever limitAdTracking is true. Otherwise this is the prefix plus the advertising id,
     * or the session id when there is none, e.g. "google_advertising_id:abc".
     */
    val adIdentifier =
        if (limitAdTracking) null else prefix + ":" + (sessionData
            .advertisingId ?: sessionData.sessionId)
    val limitAd = limitAdTracking

    val adNetworkId = playerConfig.freewheelConfig.nielsenDAR
    /**
     * Each provider is listed only if its config is present. With both present the order is
     * INNOVID, then BRANELIO, and with neither the list is empty.
     */
    val adProviders = listOfNotNull(
        AdProvider.INNOVID.takeUnless { playerConfig.configBundle?.playerAds == null },
        AdProvider.BRANELIO.takeUnless { playerConfig.configBundle?.adOptions == null }
    )
    val adTag = ""

    val playerVersion = playerConfig.adDebugConfig?.adIdsSequence
    val firstPlay = playerConfig.adDebugConfig?.adLivePlaybackLimit
}
