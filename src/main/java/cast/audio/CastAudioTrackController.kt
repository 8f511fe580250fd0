/*
 * Audio version of the shared cast track controller. The language helper, both publishers and the
 * display-name lookup are inherited. This class decides which media tracks count and how each one
 * becomes a CastTrack. Selection requests go straight to the inherited helper. Both streams drop
 * consecutive equal emissions, so subscribers see only changes.
 */
package cast.audio

import app.cast2.CastPlayer as CastEventsCoordinator
import app.cast.model.CastTrack
import cast.status.CastStatusHandler
import app.cast.tracks.CastTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable

class CastAudioTrackController(
    sessionManager: SessionManager,
    statusHandler: CastStatusHandler,
    castEventsCoordinator: CastEventsCoordinator,
    schedulerProvider: SchedulerProvider
) : CastTrackController(
    sessionManager,
    castEventsCoordinator,
    statusHandler,
    schedulerProvider
),
    AudioTrackController {

    /**
     * Passes the language code unchanged to the inherited selectLanguageWhenAvailable.
     */
    override fun selectTrack2(languageCode: String) {
        selectLanguageWhenAvailable(languageCode)
    }

    override fun getSelectedTrack2(): Observable<CastTrack> {
        // distinctUntilChanged compares with equals, so a track equal to the previous emission is
        // suppressed.
        return selectedTrackPublisher
            .distinctUntilChanged()
    }

    override fun getTracks2(): Observable<List<CastTrack>> {
        return tracksPublisher
            .distinctUntilChanged()
    }

    /**
     * Accepts only audio tracks, so text and every other track type are rejected.
     */
    override fun isSupportedTrack(track: MediaTrack): Boolean {
        return track.type == MediaTrack.TYPE_AUDIO
    }

    /**
     * The language must be non-null or the !! throws a NullPointerException. When the track has no
     * name, the name is derived from the language code, so a nameless track with code fr gets
     * whatever getLanguageDisplayName returns for fr.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack {
        return CastTrack(
            languageCode = track.language!!,
            languageName = track.name ?: getLanguageDisplayName(track.language!!)
        )
    }
}
