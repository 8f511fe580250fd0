/*
 * For each playable stream type from the owner, switches to the owner's playPositionChanges, so
 * positions flow only after a playable type arrives.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class VideoStreamSwitchFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<Long>> {
    /**
     * Non-playable types are filtered before switchMap, so they never cancel the current position
     * subscription.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter(Companion::isLiveStream)
        .switchMap { switchToStream(owner, it) }

    companion object {
        fun switchToStream(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.playPositionChanges

        fun isLiveStream(videoStreamType: VideoStreamType) = videoStreamType.isPlayable()
    }
}
