package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class OnNowVisibilityFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Only OnNow stream types reach visibilityFlow; every other type is filtered out first.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isOnNow)
        .let { owner.visibilityFlow(it) }

    companion object {
        fun isOnNow(videoStreamType: VideoStreamType) = videoStreamType is VideoStreamType.OnNow
    }
}
