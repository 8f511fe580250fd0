/*
 * Remembers the creative URL of the latest ad start and opens it when an activity call arrives,
 * ignoring every other player callback. PlayerPresenter forwards ad events to it because its
 * supported events list AD_STATE. Its onAdBreakStarted then calls notifyActivity.
 */
package f.a.player.adclick

import app.cast.state2.CastState
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import f.a.b0.lifecycle.Toggles
import f.a.player.item.MediaItem
import player.plugin.AppMetadata
import player.plugin.EventType2 as EventType
import player.plugin.LifecycleEvent
import player.plugin.event.EventData.AdData
import player.plugin.event.PlayerEvent
import ad.plugin.activity.ActivityPlugin
import com.veltavo.player.api.plugins.ads.click.AdClickPluginContext
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.PlayerEvent as VideoPlayerState
import url.opener.UrlOpener
import org.koin.core.Koin
import org.koin.core.inject

class AdClickPlugin(private val urlOpener: UrlOpener,
                    private var adClickPluginView: AdClickPluginContext,
                    override val koinInstance: Koin = KoinHolder.koin!!) : ActivityPlugin<AdClickPluginConfig>, KoinComponentProvider {

  /**
   * Injected lazily from Koin on first use.
   */
  private val lazyWebSession: Toggles by inject()
  private val supportedStates = listOf(EventType.AD_STATE)
  /**
   * Keeps the last value set. Nothing here clears it, so a later activity call opens the same URL
   * again.
   */
  private var adUrl: String? = null;

  override fun onAdEvent(event: PlayerEvent) {
    if (event is PlayerEvent.AdStart && event.hasData()) {
      // Throws if an AdStart with data carries anything but AdDetails.
      adUrl = (event.data as AdData.AdDetails).creative
    }
  }

  override fun onMediaEvent(videoMetaData: PlayerInfoEvent) {
  }

  override fun onTrack(castState: CastState) {
  }

  /**
   * Does nothing until a URL is stored. The toggle is cleared even when no activity is there to
   * open the page.
   */
  override fun notifyActivity() {
    adUrl?.let {
      lazyWebSession.enabled = false
      adClickPluginView.activity?.let { activity ->
        urlOpener.create(it, activity)
      }
    }
  }

  override fun onLifecycle(event: LifecycleEvent) {
  }

  override fun onSourceLoaded(mediaItem: MediaItem, appMetadata: AppMetadata) {
  }

  override fun onMetadata(appMetadata: AppMetadata) {
  }

  override fun onPlayerState(videoPlayerState: VideoPlayerState) {
  }

  override fun release() {

  }

  override fun getSupportedEvents(): List<EventType> {
    return supportedStates
  }

}
