/*
 * Assembles the cast facade by delegating each capability interface to an injected collaborator
 * and implementing the lifecycle, route and session calls itself. initialize subscribes the events
 * coordinator to three event streams and then starts session listening. release tears down the
 * coordinator and clears the audio and caption subscriptions. The host activity is held weakly, so
 * route selection and dialog refresh do nothing if it was never set or has been collected.
 * castMediaLoader backs both the custom data and the identity interfaces.
 */
package app.cast.facade

import app.cast2.CastPlayer as CastEventsCoordinator
import app.cast2.CastMetadataProvider
import cast.audio.AudioTrackController
import cast.audio.CastAudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CaptionTrackController
import cast.captions.CastCaptionTrackController
import app.cast.dialog.CastDialogHandler
import cast.messaging.CastMessageChannel
import cast.messaging.CastMessageSender
import app.cast.model.CastContentMarker
import app.cast.model.CastCustomDataSink
import app.cast.model.CastIdentifiable
import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.media.MediaRouter
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference

class CastFacadeImpl(
    private val castEventsCoordinator: CastEventsCoordinator,
    private val castButtonHandler: CastButtonBinder,
    private val castCommandHandler: app.cast.player.CastPlayer,
    private val castDialogManager: CastDialogHandler,
    private val castAudioHandler: CastAudioTrackController,
    private val castCaptionsHandler: CastCaptionTrackController,
    private val castMediaLoader: CastMetadataProvider,
    private val castChannelHandler: CastMessageChannel
) : CastFacade,
    CastButtonBinder by castButtonHandler,
    app.cast.player.CastPlayer by castCommandHandler,
    app.cast.state.CastStateProvider by castEventsCoordinator,
    CastDialogHandler by castDialogManager,
    AudioTrackController by castAudioHandler,
    CaptionTrackController by castCaptionsHandler,
    CastCustomDataSink by castMediaLoader,
    CastIdentifiable by castMediaLoader,
    CastMessageSender by castChannelHandler
{

  override fun initialize(marker: CastContentMarker?) {
    with(castEventsCoordinator) {
      // Inside with, this resolves to the coordinator's release rather than the facade's, because
      // the with receiver is the innermost implicit receiver. It runs before subscribing, so a
      // repeated initialize starts from a released coordinator.
      release()
      castStateHandler
          .observe()
          .subscribe(::onCastStateChanged)
          .addTo(disposables)
      castSessionEventHandler
          .observe()
          .subscribe(::onCastSessionEvent)
          .addTo(disposables)
      remotePlayerStatusHandler
          .observe()
          .subscribe(::onRemotePlayerEvent)
          .addTo(disposables)
      // This call comes only after all three subscriptions have been added to the disposables.
      castSessionEventHandler.startListening()
    }
    // A null marker clears any listener set by an earlier initialize.
    castMediaLoader.listener = marker
  }

  // This stays null until setActivity is called, and a weak reference lets the activity be
  // collected while the facade lives on.
  private var hostActivity: WeakReference<FragmentActivity>? = null

  override fun setActivity(activity: FragmentActivity) {
    hostActivity = WeakReference(activity)
  }

  override fun selectRoute(routeId: String?) {
    // The method returns silently when no activity was set or the activity has been garbage
    // collected.
    val activity = hostActivity?.get() ?: return
    val mediaRouter = MediaRouter.getInstance(activity)
    if (routeId == null) {
      // A null id means leaving the current route rather than picking one.
      mediaRouter.unselect(MediaRouter.UNSELECT_REASON_STOPPED)
    } else {
      // An id that matches no known route yields null here, so nothing is selected.
      mediaRouter.routes.firstOrNull { it.id == routeId }?.select()
    }
  }

  override fun onSessionTerminated() {
    hostActivity?.get()?.let { castDialogManager.dismissDialogs(it) }
  }

  override fun disconnect() {
    // Passing false ends the session without stopping the receiver application, which is how this
    // differs from endSession.
    castMediaLoader.sessionManager.endCurrentSession(false)
  }

  override fun release() {
    castEventsCoordinator.release()
    // clear() disposes the current subscriptions but, unlike dispose(), leaves the composite able
    // to accept new ones later.
    castAudioHandler.disposables.clear()
    castCaptionsHandler.disposables.clear()
  }
}
