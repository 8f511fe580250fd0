package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class VideoStreamSwitchFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * switchMap restarts position changes on each playable type; non-playable types are filtered
     * out and leave the running subscription alone.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isLiveStream)
        .switchMap { switchToStream(owner, it) }

    companion object {
        fun switchToStream(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.playPositionChangesObservable()

        fun isLiveStream(videoStreamType: VideoStreamType) = videoStreamType.isPlayable
    }
}
