package app.stream.config

import f.h.a.a.w

data class DeserializedPlaybackServiceRequest(
    @field:w("product") val product: String,
    @field:w("siteId") val siteId: String,
    @field:w("gdpr") val gdpr: Int,
    @field:w("platform") val platform: String,
    @field:w("playbackId") val playbackId: String,
    @field:w("appBundle") val appBundle: String,
    @field:w("sessionId") val sessionId: String,
    @field:w("advertiser") val advertiser: Advertiser,
    @field:w("device") val device: Device,
    @field:w("adDebug") val adDebug: String?,
    @field:w("streamProvider") val streamProvider: StreamProvider,
    @field:w("config") val config: Config?
) {
    /**
     * Only interactiveAdCapabilities, firstPlay and fwIsLat are required here. Every id and
     * consent value may be null.
     */
    data class Advertiser(
        @field:w("adId") val adId: String?,
        @field:w("fwDid") val fwDid: String?,
        @field:w("firstPlay") val firstPlay: Int,
        @field:w("fwIsLat") val fwIsLat: Int,
        @field:w("fwNielsenAppId") val fwNielsenAppId: String?,
        @field:w("interactiveAdCapabilities") val interactiveAdCapabilities: List<String>,
        @field:w("fwGdprConsent") val fwGdprConsent: String?,
        @field:w("fwCana") val fwCana: String?,
        @field:w("teliaAdLimit") val teliaAdLimit: Int?
    )

    data class Config(
        @field:w("adProfile") val adProfile: String?,
        @field:w("adNetworkId") val adNetworkId: String?
    )

    data class Device(
        @field:w("language") val language: String,
        @field:w("make") val make: String,
        @field:w("model") val model: String,
        @field:w("os") val os: String,
        @field:w("osVersion") val osVersion: String,
        @field:w("type") val type: String,
        @field:w("player") val player: Player
    ) {
        /**
         * The property names differ from the annotated strings "name" and "version".
         */
        data class Player(
            @field:w("name") val playerName: String,
            @field:w("version") val playerVersion: String
        )
    }

    /**
     * hlsVersion and version may be null, while the two Int flags are required.
     */
    data class StreamProvider(
        @field:w("suspendBeaconing") val suspendBeaconing: Int,
        @field:w("hlsVersion") val hlsVersion: Int?,
        @field:w("pingConfig") val pingConfig: Int,
        @field:w("version") val version: String?
    )
}
