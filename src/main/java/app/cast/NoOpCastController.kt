/*
 * Implements CastController with no cast session behind it. Every command does nothing, every
 * query reports not casting, not playing and not connected, and every track stream completes
 * empty, so callers can hold one CastController type in either case.
 */
package app.cast

import androidx.mediarouter.app.MediaRouteButton
import app.cast.model.CastContentMarker
import app.cast.model.CastTrack
import app.cast.model.PositionProvider
import androidx.fragment.app.FragmentActivity as HostActivity
import io.reactivex.Observable

/**
 * Only the CastDataProvider members still reach a real object, castEventObserver.
 */
class NoOpCastController (private val castEventObserver: CastDataProvider) : CastController, CastDataProvider by castEventObserver {
    override val audioTracks: Observable<List<CastTrack>>
        get() = Observable.empty()

    override val textTracks: Observable<List<CastTrack>>
        get() = Observable.empty()

    /**
     * Fixed at 0 because no position events are observed.
     */
    override val lastReportedPositionMs: Long
        get() = 0

    override fun releaseAll() {}

    override fun disconnect() {}

    override fun selectCastRoute(routeId: String?) {}

    override fun setCustomCastButton(customCastButton: MediaRouteButton) {}

    override fun setActivity(activity: HostActivity) {}

    override fun setPreferredTextLanguage(preferredLanguage: String?) {}

    override fun seekTo(positionMs: Long) {}

    override fun stopCasting() {}

    override fun isCasting() = false

    override fun play() {}

    override fun pause() {}

    override fun isCastPlaying() = false

    override fun isConnected() = false

    override fun setPreferredLanguage(languageCode: String) {}

    override fun selectTextTrack(languageCode: String?) {}

    override val currentAudioTrack: Observable<CastTrack>
        get() = Observable.empty()

    override val currentTextTrack: Observable<CastTrack>
        get() = Observable.empty()

    /**
     * Does nothing, so no streams are subscribed and releaseAll has nothing to clear.
     */
    override fun initialize(adBreaks: CastContentMarker?, playerPositionProvider: PositionProvider) {}
}
