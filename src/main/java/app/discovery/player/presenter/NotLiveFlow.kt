/*
 * Emits a signal for each stream type from the owner that is not playable; its filter is the exact
 * complement of LiveStreamLabelFlow's filter on the same source.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class NotLiveFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isNotLive)
        .map(Companion::toNotLiveEvent)

    companion object {
        fun isNotLive(videoStreamType: VideoStreamType) = !videoStreamType.isPlayable()

        fun toNotLiveEvent(it: VideoStreamType) = PlayerEvent.Signal.EVENT
    }
}
