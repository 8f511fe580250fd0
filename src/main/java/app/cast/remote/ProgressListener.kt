/*
 * Republishes each Cast progress callback, with position and duration in milliseconds, as a
 * ProgressUpdate on a subject that replays no earlier values.
 */
package app.cast.remote

import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.subjects.PublishSubject

class ProgressListener : RemoteMediaClient.ProgressListener {
    data class ProgressUpdate(val progressMs : Long, val durationMs : Long)
    val progressSubject : PublishSubject<ProgressUpdate> = PublishSubject.create()

    override fun onProgressUpdated(progressMs: Long, durationMs: Long) {
        progressSubject.onNext(ProgressUpdate(progressMs, durationMs))
    }
}
