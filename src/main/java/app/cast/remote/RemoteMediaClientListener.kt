/*
 * Logs each overridden RemoteMediaClient callback and republishes it as the matching
 * RemotePlayerStatus on statusSubject, which CastPlayer subscribes to before registering this
 * object. The callbacks carry no data, so subscribers must query the media client for its current
 * state; in CastPlayer only StatusUpdated leads to that. Callbacks not overridden here publish
 * nothing.
 */
package app.cast.remote

import app.cast.util.logging.CastLogger
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import io.reactivex.subjects.PublishSubject

class RemoteMediaClientListener : RemoteMediaClient.Callback() {
    val statusSubject : PublishSubject<RemotePlayerStatus> = PublishSubject.create()

    override fun onAdBreakStatusUpdated() {
        CastLogger.log("onAdBreakStatusUpdated")
        statusSubject.onNext(RemotePlayerStatus.AdBreakStatusUpdated)
    }

    override fun onMetadataUpdated() {
        CastLogger.log("onMetadataUpdated")
        statusSubject.onNext(RemotePlayerStatus.MetadataUpdated)
    }

    override fun onPreloadStatusUpdated() {
        CastLogger.log("onPreloadStatusUpdated")
        statusSubject.onNext(RemotePlayerStatus.PreloadStatusUpdated)
    }

    override fun onQueueStatusUpdated() {
        CastLogger.log("OnQueueStatusUpdated")
        statusSubject.onNext(RemotePlayerStatus.QueueStatusUpdated)
    }

    override fun onSendingRemoteMediaRequest() {
        CastLogger.log("onSendingRemoteMediaRequest")
        statusSubject.onNext(RemotePlayerStatus.SendingRequest)
    }

    override fun onStatusUpdated() {
        CastLogger.log("onStatusUpdated")
        statusSubject.onNext(RemotePlayerStatus.StatusUpdated)
    }
}
