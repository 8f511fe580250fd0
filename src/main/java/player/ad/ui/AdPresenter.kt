/*
 * The contract the ad view uses to query ad state, stop playback and receive its marker plugin.
 */
package player.ad.ui

import ad.plugin.marker.MarkerPlugin

interface AdPresenter {
    fun isAdPlaying(): Boolean
    fun pauseAd()
    fun setClientAdPlugin(clientAdPlugin: MarkerPlugin<*>)
}
