/*
 * Routes player ad events to plugins and to overlay subjects, and switches the view between
 * content and client-side ad playback. onAdEvent first passes each event to the plugins that
 * declare AD_STATE. Events that carry data then become overlay state or content updates on the
 * PlayerController's subjects. Roll start and end events without data call switchMode instead.
 * PlayerViewCache must hold a view before any overlay event is sent, because the overlay ids are
 * read from it.
 */
package f.a.player

import android.content.Context
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.overlay.OverlayInfo
import app.overlay.OverlayState
import app.overlay.listener.OverlayRegistry
import ads.ssai.overlay.CastPositionMapper
import ads.ssai.overlay.AdCountdownEvent as OverlayContent
import player.ad.discovery.CreativeIdHolder as CreativeId
import app.fullscreen.PlayerViewCache
import app.player.playlist.PlaylistManager
import playback.core.PluginManager
import app.logging.DiscoPlayerLog as PlayerLog
import app.video.player.PlayerController
import app.player.SubjectHolder
import player.plugin.EventType2 as EventType
import player.plugin.event.EventData.AdData
import player.plugin.event.PlayerEvent
import ad.plugin.activity.ActivityPlugin
import app.discovery.player.presenter.ClientAdView
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.Koin
import org.koin.core.qualifier.named

class PlayerPresenter(
  context: Context,
  val view: ClientAdView,
  private val playlistProvider: PlaylistManager,
  private val extraOverlayRegistry: OverlayRegistry,
  override val koinInstance: Koin = KoinHolder.getOrCreateKoin(context))
  : KoinComponentProvider {

  enum class PlayerMode {
    VIDEO_PLAYER,
    AD_PLAYER
  }

  var modeListener: PlayerModeListener? = null
  /**
   * Set from outside the class. While it is null, no plugin gets ad events or activity calls.
   */
  var pluginHost: PluginManager? = null

  internal val disposables = CompositeDisposable()
  /**
   * The scope is fetched or created by the id playerSession when the presenter is built. The
   * instance itself resolves on the first read of value.
   */
  private val playbackSessionLazy: Lazy<PlayerController> =
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).inject<PlayerController>()

  /**
   * The named qualifiers tell apart the SubjectHolder bindings, which differ only by their type
   * argument.
   */
  private val adEventRelayLazy: Lazy<SubjectHolder<PlayerEvent>> =
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope)
          .inject<SubjectHolder<PlayerEvent>>(named<PlayerEvent>())

  private val commandRelayLazy: Lazy<SubjectHolder<OverlayState.Hidden>> =
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope)
          .inject<SubjectHolder<OverlayState.Hidden>>(named<OverlayState.Hidden>())
  private val sessionLazy: Lazy<CastPositionMapper> =
      getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).inject<CastPositionMapper>()

  var mode: PlayerMode = PlayerMode.VIDEO_PLAYER

  /**
   * Events with data feed the overlays, and events without data drive the mode. For example, an
   * AdRollStart whose AdTimeline has an offsetMs of 15000 emits an OverlayStateEvent with true and
   * a 15000 countdown, but it does not switch mode. Only an AdRollStart without data calls
   * switchMode(AD_PLAYER).
   */
  fun onAdEvent(adEvent: PlayerEvent) {
    // Forward the event to every plugin that listens for ad state changes
    pluginHost?.plugins?.filter { it.getSupportedEvents().contains(EventType.AD_STATE) }
        ?.forEach { it.onAdEvent(adEvent) }
    return if (adEvent.hasData()) {
      when (adEvent) {
        is PlayerEvent.AdRollStart -> getPlaybackSession().overlayStateHolder.subject.onNext(
            OverlayState.OverlayStateEvent(getPlaybackPosition(), true,
                OverlayContent.CountdownEvent((adEvent.data as AdData.AdTimeline).offsetMs))
        )
        is PlayerEvent.AdStart -> {
          // Payloads other than AdDetails give a text event with an empty creative. AdRollStart's
          // hard cast instead throws on any payload that isn't AdTimeline.
          val adData = adEvent.data as? AdData.AdDetails
          getPlaybackSession().overlayDataHolder.subject.onNext(
              OverlayState.OverlayDataChangeEvent(getPlaybackPosition(), OverlayContent.TextEvent(adData?.creative.orEmpty()))
          )
        }
        is PlayerEvent.AdRollEnd -> getPlaybackSession().overlayStateHolder.subject.onNext(
            OverlayState.OverlayStateEvent(getPlaybackPosition(), false))
        else -> {
        }
      }
    } else
      when (adEvent) {
        is PlayerEvent.PauseAdDataEvent ->
          getPlaybackSession().overlayDataHolder.subject
              .onNext(OverlayState.OverlayDataChangeEvent(
                  extraOverlayRegistry.findIdByType(OverlayInfo.OverlayType.PAUSE_AD) ?: -1,
                  CreativeId(adEvent.creative)))
        is PlayerEvent.AdRollStart -> switchMode(PlayerMode.AD_PLAYER)
        is PlayerEvent.AdRollEnd -> switchMode(PlayerMode.VIDEO_PLAYER)
        else -> PlayerLog.d("updateViewStates unhandled $adEvent")
      }
  }

  /**
   * Emits AdClicked on the relay, then calls notifyActivity on each ActivityPlugin. For
   * AdClickPlugin, that opens the last stored ad URL.
   */
  fun onAdBreakStarted(state: OverlayState.Hidden) {
    adEventRelayLazy.value.subject.onNext(PlayerEvent.AdClicked())
    pluginHost?.plugins?.filterIsInstance<ActivityPlugin<*>>()?.forEach { plugin -> plugin.notifyActivity() }
  }

  /**
   * Resolves the controller on the first call, and later calls return that same instance.
   */
  fun getPlaybackSession(): PlayerController = playbackSessionLazy.value

  /**
   * Returns an overlay id, not a time: the cast ad overlay while casting, else the server-side ad
   * overlay. The ids come from the cached player view attributes.
   */
  private fun getPlaybackPosition(): Int {
    return if (getPlaybackSession().isCasting())
      PlayerViewCache.cachedView!!.serverSideAdOverlayCastIndex
    else
      PlayerViewCache.cachedView!!.serverSideAdOverlayIndex
  }

  /**
   * Always uses the non-cast overlay index, even while casting, unlike getPlaybackPosition.
   */
  fun sendCurrentPosition() {
    getPlaybackSession().overlayStateHolder.subject.onNext(
        OverlayState.OverlayStateEvent(PlayerViewCache.cachedView!!.serverSideAdOverlayIndex, false))
  }

  /**
   * mode is set before the listener runs, so a listener that reads mode sees the new value. The
   * view is updated last.
   */
  private fun switchMode(mode: PlayerMode) {
    this.mode = mode
    modeListener?.onModeChanged(mode)
    when (mode) {
      PlayerMode.VIDEO_PLAYER -> view.hideClientAd()
      PlayerMode.AD_PLAYER    -> view.showClientAd()
    }
  }

  interface PlayerModeListener {
    fun onModeChanged(mode: PlayerMode)
  }
}
