/*
 * View contract for attaching a marker ad plugin and showing or hiding the client ad.
 */
package app.discovery.player.presenter

import ad.plugin.marker.MarkerPlugin

interface ClientAdView {
    fun setClientAdPlugin(adPlugin: MarkerPlugin<*>)
    fun showClientAd()
    fun hideClientAd()
}
