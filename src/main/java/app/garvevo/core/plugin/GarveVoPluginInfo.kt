package app.garvevo.core.plugin

import app.network.ApiConfig

/**
 * API configuration for the ad-tech plugin's network layer.
 *
 * This provides the base URL and user agent for the network requests.
 *
 * @param coreConfigHolder holder for the core [PlayerConfig] containing app and device info
 */
class GarveVoPluginInfo(
    private val coreConfigHolder: CoreConfigHolder
) : ApiConfig {
    
    /**
     * The user agent is read once, when this object is built, from the device config's userAgent.
     * Later reads of userAgent return this captured value.
     */
    private val platformName = coreConfigHolder.coreConfig.eventSink.userAgent

    /**
     * The base URL for ad-tech API requests.
     */
    override val baseUrl: String
        get() = "https://media.example"

    /**
     * The user agent string identifying the client application.
     */
    override val userAgent: String
        get() = platformName
}
