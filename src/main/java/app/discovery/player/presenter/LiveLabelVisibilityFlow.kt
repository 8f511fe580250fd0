package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class LiveLabelVisibilityFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Only stream types for which the owner's shouldShowLiveLabel returns true ever reach
     * visibilityFlow.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveLabelVisible(owner, it) }
        .let { owner.visibilityFlow(it) }

    companion object {
        fun isLiveLabelVisible(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.shouldShowLiveLabel(videoStreamType)
    }
}
