package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class ControlsTapFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveAndSeekable(owner, it) }
        .map(Companion::toTapEvent)

    companion object {
        // Both must hold: a playable stream type, and hidePlayPauseOnLive set at the moment that
        // type arrives.
        fun isLiveAndSeekable(owner: DiscoveryPlayerPresenterDelegate, videoStreamType: VideoStreamType) = videoStreamType.isPlayable() && owner.playerAttributes().hidePlayPauseOnLive

        fun toTapEvent(it: VideoStreamType) = PlayerEvent.Signal.EVENT
    }
}
