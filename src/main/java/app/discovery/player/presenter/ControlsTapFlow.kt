package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType

class ControlsTapFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveAndSeekable(owner, it) }
        .map(Companion::toTapEvent)

    companion object {
        // Both must hold: a playable stream type, and playbackState seekable at the moment that
        // type arrives.
        fun isLiveAndSeekable(owner: DiscoveryPlayerPresenterDelegate, videoStreamType: VideoStreamType) = videoStreamType.isPlayable && owner.playbackState().seekable

        fun toTapEvent(it: VideoStreamType) = PlayerEvent.Signal
    }
}
