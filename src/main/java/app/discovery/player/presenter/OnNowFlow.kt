package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class OnNowFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Only OnNow stream types reach labelFlow; all other types are dropped before it.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isOnNow)
        .let { owner.labelFlow(it) }

    companion object {
        fun isOnNow(videoStreamType: VideoStreamType) = videoStreamType is VideoStreamType.OnNow
    }
}
