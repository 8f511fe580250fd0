/*
 * Contract for selecting a track by language code and for observing the selected track and the
 * list of available tracks as streams.
 */
package cast.audio

import app.cast.model.CastTrack
import io.reactivex.Observable

interface AudioTrackController {
    fun selectTrack2(languageCode: String)
    fun getSelectedTrack2(): Observable<CastTrack>
    fun getTracks2(): Observable<List<CastTrack>>
}
