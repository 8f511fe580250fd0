/*
 * Contract for selecting a track by language code and for observing the selected track and the
 * list of available tracks as streams.
 */
package cast.captions

import app.cast.model.CastTrack
import io.reactivex.Observable

interface CaptionTrackController {
    fun selectTrack(languageCode: String)
    fun getSelectedTrack(): Observable<CastTrack>
    fun getTracks(): Observable<List<CastTrack>>
}
