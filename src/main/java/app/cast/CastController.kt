package app.cast

import androidx.mediarouter.app.MediaRouteButton
import app.cast.model.CastContentMarker
import app.cast.model.CastTrack
import app.cast.model.PositionProvider
import androidx.fragment.app.FragmentActivity as HostActivity
import io.reactivex.Observable

/**
 * Extends CastDataProvider so implementations can forward session, position and release calls to
 * an existing provider by delegation.
 */
interface CastController : CastDataProvider {

    fun selectCastRoute(routeId: String?)

    fun setCustomCastButton(customCastButton: MediaRouteButton)

    fun setActivity(activity: HostActivity)

    val audioTracks: Observable<List<CastTrack>>

    val textTracks: Observable<List<CastTrack>>

    /**
     * Release all resources. Once this call is made, the controller can no longer be used
     */
    fun releaseAll()

    fun disconnect()

    /**
     * Null is accepted; the value is only read when later media is loaded.
     */
    fun setPreferredTextLanguage(preferredLanguage: String?)

    fun seekTo(positionMs: Long)

    fun stopCasting()

    fun isCasting(): Boolean

    /**
     * Play, pause and playing state of the content on the receiver.
     */
    fun play()

    fun pause()

    fun isCastPlaying(): Boolean

    fun isConnected(): Boolean

    fun setPreferredLanguage(languageCode: String)

    /**
     * Turns on the receiver's caption track in [languageCode]; null turns captions off.
     */
    fun selectTextTrack(languageCode: String?)

    val currentAudioTrack: Observable<CastTrack>

    val currentTextTrack: Observable<CastTrack>

    /**
     * In CastControllerImpl each call adds another set of subscriptions, so it is meant to run
     * once per controller.
     */
    fun initialize(adBreaks: CastContentMarker?, playerPositionProvider: PositionProvider)

    /**
     * Last playback position reported by the cast session, in milliseconds
     */
    val lastReportedPositionMs: Long
}
