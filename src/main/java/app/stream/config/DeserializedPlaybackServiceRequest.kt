/*
 * Jackson-bound model of a playback service request body. Top-level product, site, session and
 * platform values sit beside nested advertiser, device (with player), stream provider and optional
 * config objects. Each @field:JsonProperty annotation targets the backing field and fixes the JSON
 * key for that property. Nullable types mark the values the model accepts as null.
 */
package app.stream.config

import com.fasterxml.jackson.annotation.JsonProperty

data class DeserializedPlaybackServiceRequest(
    @field:JsonProperty("product") val product: String,
    @field:JsonProperty("siteId") val siteId: String,
    @field:JsonProperty("gdpr") val gdpr: Int,
    @field:JsonProperty("platform") val platform: String,
    @field:JsonProperty("playbackId") val playbackId: String,
    @field:JsonProperty("appBundle") val appBundle: String,
    @field:JsonProperty("sessionId") val sessionId: String,
    @field:JsonProperty("advertiser") val advertiser: Advertiser,
    @field:JsonProperty("device") val device: Device,
    @field:JsonProperty("adDebug") val adDebug: String?,
    @field:JsonProperty("streamProvider") val streamProvider: StreamProvider,
    @field:JsonProperty("config") val config: Config?
) {
    /**
     * Advertising identity and consent values. interactiveAdCapabilities is a non-null list, and
     * teliaAdLimit is the only nullable Int in this class.
     */
    data class Advertiser(
        @field:JsonProperty("adId") val adId: String?,
        @field:JsonProperty("fwDid") val fwDid: String?,
        @field:JsonProperty("firstPlay") val firstPlay: Int,
        @field:JsonProperty("fwIsLat") val fwIsLat: Int,
        @field:JsonProperty("fwNielsenAppId") val fwNielsenAppId: String?,
        @field:JsonProperty("interactiveAdCapabilities") val interactiveAdCapabilities: List<String>,
        @field:JsonProperty("fwGdprConsent") val fwGdprConsent: String?,
        @field:JsonProperty("fwCana") val fwCana: String?,
        @field:JsonProperty("teliaAdLimit") val teliaAdLimit: Int?
    )

    /**
     * Nullable at the top level, and both of its own keys may also be null.
     */
    data class Config(
        @field:JsonProperty("adProfile") val adProfile: String?,
        @field:JsonProperty("adNetworkId") val adNetworkId: String?
    )

    data class Device(
        @field:JsonProperty("language") val language: String,
        @field:JsonProperty("make") val make: String,
        @field:JsonProperty("model") val model: String,
        @field:JsonProperty("os") val os: String,
        @field:JsonProperty("osVersion") val osVersion: String,
        @field:JsonProperty("type") val type: String,
        @field:JsonProperty("player") val player: Player
    ) {
        /**
         * The JSON keys name and version bind to playerName and playerVersion. Renaming these
         * properties leaves the wire format unchanged, but editing the annotation values changes
         * it.
         */
        data class Player(
            @field:JsonProperty("name") val playerName: String,
            @field:JsonProperty("version") val playerVersion: String
        )
    }

    /**
     * suspendBeaconing and pingConfig are non-null Ints. hlsVersion and version may be null.
     */
    data class StreamProvider(
        @field:JsonProperty("suspendBeaconing") val suspendBeaconing: Int,
        @field:JsonProperty("hlsVersion") val hlsVersion: Int?,
        @field:JsonProperty("pingConfig") val pingConfig: Int,
        @field:JsonProperty("version") val version: String?
    )
}
