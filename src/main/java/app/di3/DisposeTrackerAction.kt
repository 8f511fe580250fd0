/*
 * Release callback that calls release on a CastAudioTracks; a null instance is skipped.
 */
package app.di3

import app.audio.focus.CastAudioTracks

object DisposeTrackerAction : Function1<CastAudioTracks?, Unit> {
    override fun invoke(it: CastAudioTracks?) {
        it?.release()
    }
}
