package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class LiveStreamLabelFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Emits one Signal per stream type whose isPlayable is true; the type itself is dropped.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isLiveStream)
        .map(Companion::toLiveEvent)

    companion object {
        fun isLiveStream(videoStreamType: VideoStreamType) = videoStreamType.isPlayable

        fun toLiveEvent(it: VideoStreamType) = PlayerEvent.Signal
    }
}
