package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class OnNowFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Only on-now (DashStream) stream types reach nearEndEvents; all other types are dropped before it.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isOnNow)
        .let { owner.nearEndEvents(it) }

    companion object {
        fun isOnNow(videoStreamType: VideoStreamType) = videoStreamType is VideoStreamType.DashStream
    }
}
