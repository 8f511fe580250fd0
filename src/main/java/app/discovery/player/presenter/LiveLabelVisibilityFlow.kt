/*
 * Mirrors LiveLabelFlow but hands the types that pass isPlayableStream to notNearEndEvents instead
 * of nearEndEvents, so the two flows share one filter and differ only in which owner method turns
 * types into signals.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class LiveLabelVisibilityFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Only stream types for which the owner's isPlayableStream returns true ever reach
     * notNearEndEvents.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveLabelVisible(owner, it) }
        .let { owner.notNearEndEvents(it) }

    companion object {
        fun isLiveLabelVisible(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.isPlayableStream(videoStreamType)
    }
}
