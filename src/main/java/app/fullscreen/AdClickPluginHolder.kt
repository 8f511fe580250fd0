package app.fullscreen

import app.core.api.plugin.ads.adtech.AdTechPluginContainer
import app.core.api.plugin.ads.click.AdClickPluginContext
import app.core.api.plugin.ads.client.ClientAdPluginView

/**
 * Groups the three ad plugin pieces so they can be passed as one value.
 */
class AdClickPluginHolder(
    val garveVoPluginContainer: AdTechPluginContainer,
    val clientAdPluginView: ClientAdPluginView,
    val adClickPluginContext: AdClickPluginContext)
