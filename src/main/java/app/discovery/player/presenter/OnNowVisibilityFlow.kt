package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class OnNowVisibilityFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Only on-now (DashStream) stream types reach notNearEndEvents; every other type is filtered out first.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isOnNow)
        .let { owner.notNearEndEvents(it) }

    companion object {
        fun isOnNow(videoStreamType: VideoStreamType) = videoStreamType is VideoStreamType.DashStream
    }
}
