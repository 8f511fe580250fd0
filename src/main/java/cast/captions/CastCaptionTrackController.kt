/*
 * Caption version of the shared cast track controller. The language helper, both publishers and
 * the display-name lookup are inherited. This class decides which media tracks count and how each
 * one becomes a CastTrack. Selection requests go straight to the inherited helper. Both streams
 * drop consecutive equal emissions, so subscribers see only changes.
 */
package cast.captions

import app.cast2.CastPlayer as CastEventsCoordinator
import app.cast.model.CastTrack
import cast.status.CastStatusHandler
import app.cast.tracks.CastTrackController
import app.cast.tracks.SchedulerProvider
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable

class CastCaptionTrackController(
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
    CaptionTrackController {

    /**
     * Passes the language code unchanged to the inherited selectLanguageWhenAvailable.
     */
    override fun selectTrack(languageCode: String) {
        selectLanguageWhenAvailable(languageCode)
    }

    override fun getTracks(): Observable<List<CastTrack>> {
        // distinctUntilChanged compares with equals, so a list equal to the previous emission is
        // suppressed.
        return tracksPublisher
            .distinctUntilChanged()
    }

    override fun getSelectedTrack(): Observable<CastTrack> {
        return selectedTrackPublisher
            .distinctUntilChanged()
    }

    override fun isSupportedTrack(track: MediaTrack): Boolean {
        // Accepts only text tracks, so audio and every other track type are rejected.
        return track.type == MediaTrack.TYPE_TEXT
    }

    /**
     * The language must be non-null or the !! throws a NullPointerException. When the track has no
     * name, the display name is derived from the language code through the inherited helper.
     */
    override fun toCastTrack(track: MediaTrack): CastTrack {
        return CastTrack(
            languageCode = track.language!!,
            languageName = track.name ?: getLanguageDisplayName(track.language!!)
        )
    }
}
