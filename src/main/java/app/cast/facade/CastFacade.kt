package app.cast.facade

import androidx.fragment.app.FragmentActivity
import app.ads.timeline.getKoinFromApp
import cast.audio.AudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CaptionTrackController
import app.cast.di.CastComponent
import app.cast.dialog.CastDialogHandler
import cast.messaging.CastMessageSender
import app.cast.model.CastCustomDataSink
import app.cast.model.CastContentMarker
import app.cast.model.CastIdentifiable
import app.cast.player.CastPlayer
import app.cast.state.CastStateProvider

interface CastFacade : AudioTrackController,
    CaptionTrackController,
    CastButtonBinder,
    CastPlayer,
    CastDialogHandler,
    CastStateProvider,
    CastCustomDataSink,
    CastIdentifiable,
    CastMessageSender {

  /**
   * The companion acts as the locator, so callers get the facade through CastFacade.getFacade()
   * without holding a Koin reference.
   */
  companion object CastFacadeLocator : CastComponent {
    override fun getKoin() = getKoinFromApp(this)

    fun getFacade(): CastFacade {
      // Resolves whichever CastFacade binding Koin holds; Koin throws if none is registered.
      return getKoin().get()
    }
  }

  fun initialize(marker: CastContentMarker?)

  /**
   * The activity whose cast dialogs and media routes the facade works with; only a weak
   * reference is kept.
   */
  fun setActivity(activity: FragmentActivity)

  /**
   * Connects to the media route with this id, or leaves the selected route for null. Does
   * nothing before [setActivity] or for an unknown id.
   */
  fun selectRoute(routeId: String?)

  /**
   * Called once the cast session has ended; refreshes the media route dialogs the activity shows.
   */
  fun onSessionTerminated()

  /**
   * True while a cast session is connected: what plays is on the receiver, not the local player.
   */
  fun isCasting(): Boolean = isConnected()

  /**
   * True while there is a connected session that [endSession] can end.
   */
  fun isSessionActive(): Boolean = isConnected()

  /**
   * Leaves the session but lets the receiver app run on; [endSession] stops it as well.
   */
  fun disconnect()

  fun release()
}
