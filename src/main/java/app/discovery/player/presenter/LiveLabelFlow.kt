/*
 * Builds the live label's near-end signals: stream types from the owner pass through
 * isPlayableStream, and the remaining stream is handed to nearEndEvents, whose result is returned
 * as the signal stream.
 */
package app.discovery.player.presenter

import io.reactivex.Observable

import app.media.core.player.api.VideoStreamType

class LiveLabelFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {
    /**
     * Only stream types the owner's isPlayableStream accepts reach nearEndEvents; all others are
     * dropped.
     */
    override fun invoke() = owner.videoStreamTypeObservable()
        .filter { isLiveLabelShown(owner, it) }
        .let { owner.nearEndEvents(it) }

    companion object {
        fun isLiveLabelShown(
            owner: DiscoveryPlayerPresenterDelegate,
            videoStreamType: VideoStreamType
        ) = owner.isPlayableStream(videoStreamType)
    }
}
