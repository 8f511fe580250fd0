/*
 * Groups an ad playback controller, a client ad view and an ad click plugin context into one
 * holder with read-only properties.
 */
package app.fullscreen

import ads.ssai.overlay.AdPlaybackController as AdTechPluginContainer
import com.veltavo.player.api.plugins.ads.click.AdClickPluginContext
import app.discovery.player.presenter.ClientAdView as ClientAdPluginView

class AdClickPluginHolder(
    val garveVoPluginContainer: AdTechPluginContainer,
    val clientAdPluginView: ClientAdPluginView,
    val adClickPluginContext: AdClickPluginContext)
