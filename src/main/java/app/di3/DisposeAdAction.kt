/*
 * Release callback that calls release on a CaptionTracks, skipping null instances.
 */
package app.di3

import app.cast.caption.CaptionTracks

object DisposeAdAction : Function1<CaptionTracks?, Unit> {
    override fun invoke(it: CaptionTracks?) {
        it?.release()
    }
}
