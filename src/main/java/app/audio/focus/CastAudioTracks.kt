/*
 * Supplies BaseTrackManager with audio track streams from two sources: the cast controller's track
 * list and current track, and the player event handler's track group and selection changes.
 * Applying a track sends only its language code to one side. A cast track becomes the cast
 * preferred language and a local track becomes the player's audio language. The isAuto flag has no
 * effect for audio in either case.
 */
package app.audio.focus

import app.cast.CastController
import app.cast.model.CastTrack
import app.cast.track.BaseTrackManager
import app.cast.track.Track
import app.cast.track.TrackController
import app.cast.track.TrackPreferenceSelector
import app.player2.PlayerController
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable

/**
 * Track manager for audio tracks.
 */
class CastAudioTracks(
        private val exoPlayerWrapper: PlayerController,
        castManager: CastController,
        private val exoPlayerTrackSelector: TrackController,
        trackSelector: TrackPreferenceSelector
)
    : BaseTrackManager(Track.TrackType.AUDIO, castManager, trackSelector, exoPlayerTrackSelector) {

    override fun getCastTracksObservable(): Observable<List<CastTrack>> {
        return castManager.audioTracks
    }

    override fun getCastSelectedTrackObservable(): Observable<CastTrack> {
        return castManager.currentAudioTrack
    }

    override fun getExoPlayerTracksObservable(): Observable<TrackGroupArray> {
        return exoPlayerWrapper.eventHandler.trackGroupsChanges
    }

    override fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray> {
        return exoPlayerWrapper.eventHandler.trackSelectionsChanges
    }

    override fun applyCastTrack(track: Track, isAuto: Boolean) {
        // Only the language code is forwarded, so two cast audio tracks with the same language
        // lead to the same call.
        castManager.setPreferredLanguage(track.languageCode)
    }

    override fun applyLocalTrack(track: Track, isAuto: Boolean) {
        exoPlayerTrackSelector.setAudioLanguage(track.languageCode)
    }
}
