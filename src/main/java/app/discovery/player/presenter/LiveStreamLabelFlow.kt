/*
 * Emits one signal for each playable stream type the owner reports and nothing for other types;
 * the signal carries no data from the type, so repeated playable types give repeated signals.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class LiveStreamLabelFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isLiveStream)
        .map(Companion::toLiveEvent)

    companion object {
        fun isLiveStream(videoStreamType: VideoStreamType) = videoStreamType.isPlayable()

        fun toLiveEvent(it: VideoStreamType) = PlayerEvent.Signal.EVENT
    }
}
