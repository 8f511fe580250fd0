package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class LiveLabelFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Only stream types the owner's shouldShowLiveLabel accepts reach labelFlow; all others are
     * dropped.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveLabelShown(owner, it) }
        .let { owner.labelFlow(it) }

    companion object {
        fun isLiveLabelShown(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.shouldShowLiveLabel(videoStreamType)
    }
}
