/*
 * Adapts BaseTrackManager to caption tracks, reading text tracks from the cast controller and
 * track groups from the player. It keeps the captions-enabled flag in CaptionSettings in step with
 * selection. Enabled-state changes are pushed on enabledChanges as TrackChange values. A passive
 * selection enables captions in the track's language. A non-passive one clears the cast text
 * language and disables captions, and only then does the base selection run.
 */
package app.cast.caption

import app.cast.CastController
import app.cast.model.CastTrack
import app.cast.track.BaseTrackManager
import app.cast.track.Track
import app.cast.track.TrackController
import app.cast.track.TrackPreferenceSelector
import app.mapping.CaptionSettings
import app.media.core.player.api.TrackChange
import app.player2.PlayerController
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable

/**
 * Track manager for caption tracks.
 */
class CaptionTracks(
        private val exoPlayerWrapper: PlayerController,
        castManager: CastController,
        private val exoPlayerTrackSelector: TrackController,
        private val captionManagerWrapper: CaptionSettings,
        trackSelector: TrackPreferenceSelector
)
    : BaseTrackManager(Track.TrackType.CAPTION, castManager, trackSelector, exoPlayerTrackSelector) {

    override fun getCastTracksObservable(): Observable<List<CastTrack>> {
        return castManager.textTracks
    }

    override fun getCastSelectedTrackObservable(): Observable<CastTrack> {
        return castManager.currentTextTrack
    }

    override fun getExoPlayerTracksObservable(): Observable<TrackGroupArray> {
        return exoPlayerWrapper.eventHandler.trackGroupsChanges
    }

    override fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray> {
        return exoPlayerWrapper.eventHandler.trackSelectionsChanges
    }

    override fun setAutoEnabled(isEnabled: Boolean) {
        captionManagerWrapper.captionsEnabled = isEnabled
        enabledChanges.onNext(TrackChange(isEnabled, false))
    }

    override fun selectTrack(track: Track, passive: Boolean, isAutoTrack: Boolean) {
        // For example, passive true with code "en" sets the cast preferred text language to "en"
        // and captionsEnabled to true; passive false sends null and false.
        val caption = if (passive) track.languageCode else null
        castManager.setPreferredTextLanguage(caption)
        captionManagerWrapper.captionsEnabled = passive
        super.selectTrack(track, passive, isAutoTrack)
    }

    override fun setFullscreen(fullscreen: Boolean) {

        // When initialized is true, the call returns before the base handles fullscreen, so the
        // enabled state is emitted only while it is still false.
        if (initialized) {
            return
        }
        super.setFullscreen(fullscreen)
        // Explicit setting first, then the system captioning preference.
        val userAction = captionManagerWrapper.captionsEnabled ?: captionManagerWrapper.captioningManager?.isEnabled ?: false
        enabledChanges.onNext(TrackChange(userAction, false))
    }

    override fun applyCastTrack(track: Track, isAuto: Boolean) {
        // isAuto chooses the cast caption: true selects the track's language and false passes
        // null.
        castManager.selectTextTrack(if (isAuto) track.languageCode else null)
    }

    override fun applyLocalTrack(track: Track, isAuto: Boolean) {
        exoPlayerTrackSelector.setTextLanguage(track.languageCode)
        // isAuto also acts as the captions on/off switch for the local player.
        exoPlayerTrackSelector.setCaptionsEnabled(isAuto)
    }
}
