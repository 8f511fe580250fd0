/*
 * Implements every facade capability interface directly instead of delegating, so it needs no
 * collaborators. Commands only log and return. Queries answer with a fixed result: not connected,
 * not playing, or an empty Observable that completes at once without emitting. The inherited
 * isCasting and isSessionActive defaults both read isConnected, so they always report false here.
 * The track getters return empty streams without logging.
 */
package app.cast.facade

import androidx.mediarouter.app.MediaRouteButton
import cast.audio.AudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CaptionTrackController
import app.cast.dialog.CastDialogHandler
import cast.messaging.CastChannelMessage
import cast.messaging.CastMessageSender
import app.cast.model.CastContentData
import app.cast.model.CastContentMarker
import app.cast.model.CastCustomDataSink
import app.cast.model.CastIdentifiable
import app.cast.model.CastTrack
import app.cast.model.PositionProvider
import app.cast.state.CastState
import app.cast.state.CastStateProvider
import app.cast.state2.CastState as CastState2
import androidx.fragment.app.FragmentActivity
import app.cast.util.logging.CastLogger
import io.reactivex.Observable

/**
 * An implementation of CastFacade for when the Cast SDK is not available; most of its methods
 * only log that.
 */
class UnavailableCastFacade : CastFacade,
    CastButtonBinder,
    app.cast.player.CastPlayer,
    CastStateProvider,
    CastDialogHandler,
    AudioTrackController,
    CaptionTrackController,
    CastCustomDataSink,
    CastIdentifiable,
    CastMessageSender
{

  override fun initialize(marker: CastContentMarker?) {
    logUnavailable()
  }

  override fun setActivity(activity: FragmentActivity) {
    logUnavailable()
  }

  override fun selectRoute(routeId: String?) {
    logUnavailable()
  }

  override fun onSessionTerminated() {
    logUnavailable()
  }

  // Every call writes the same message, so repeated calls produce repeated log lines.
  private fun logUnavailable() {
    CastLogger.instance.log("Cast SDK not available.")
  }

  // Unlike most members, this does not log, and its false result also drives the inherited
  // isCasting and isSessionActive.
  override fun isConnected() = false

  override fun observeCastState(): Observable<CastState> {
    logUnavailable()
    // Subscribers receive onComplete immediately and never see a state value.
    return Observable.empty()
  }

  override fun observeCastStatus(): Observable<CastState2> {
    logUnavailable()
    return Observable.empty()
  }

  override fun bindRouteButton(mediaRouteButton: MediaRouteButton) {
    logUnavailable()
  }

  override fun play() {
    logUnavailable()
  }

  override fun pause() {
    logUnavailable()
  }

  override fun seekTo(positionMs: Long) {
    logUnavailable()
  }

  override fun isPlaying(): Boolean {
    logUnavailable()
    return false
  }

  override fun setCustomData(extraCustomData: Map<String, Any>) {
    logUnavailable()
  }

  override fun dismissDialogs(activity: FragmentActivity) {
    logUnavailable()
  }

  // The track streams complete empty and, unlike the other members, skip the log call.
  override fun getTracks(): Observable<List<CastTrack>> = Observable.empty()
  override fun getSelectedTrack(): Observable<CastTrack> = Observable.empty()

  override fun selectTrack(languageCode: String) {
    logUnavailable()
  }

  override fun sendMessage(message: CastChannelMessage) {
    logUnavailable()
  }

  override fun endSession() {
    logUnavailable()
  }

  override fun disconnect() {
    logUnavailable()
  }

  override fun isPlayingAd(): Boolean {
    logUnavailable()
    return false
  }

  override fun release() {
    logUnavailable()
  }

  override fun getTracks2(): Observable<List<CastTrack>> = Observable.empty()
  override fun getSelectedTrack2(): Observable<CastTrack> = Observable.empty()

  // The content and position provider are ignored, and nothing is loaded.
  override fun load(castContentData: CastContentData, positionProvider: PositionProvider?) {
    logUnavailable()
  }

  override fun selectTrack2(languageCode: String) {
    logUnavailable()
  }

  override fun getCollectionId(): String {
    logUnavailable()
    return ""
  }
}
