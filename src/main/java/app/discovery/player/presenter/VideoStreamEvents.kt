/*
 * Emits a Signal for each stream type from the delegate that is playable while the player
 * attributes enable hideSeekControllersOnLive; any other stream type is dropped.
 */
package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType
import io.reactivex.Observable

internal class VideoStreamEvents(private val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<PlayerEvent.Signal>> {

    override fun invoke(): Observable<PlayerEvent.Signal> {
        return owner.videoStreamTypeObservable()
                .filter { isVideoStreamAllowed(owner, it) }
                .map { toEvent(it) }
    }

    companion object {

        /**
         * Both checks run per item, so a change to the attribute takes effect for the next emitted
         * stream type.
         */
        @JvmStatic
        fun isVideoStreamAllowed(owner: DiscoveryPlayerPresenterDelegate, videoStreamType: VideoStreamType) =
                videoStreamType.isPlayable() && owner.playerAttributes().hideSeekControllersOnLive

        @JvmStatic
        fun toEvent(videoStreamType: VideoStreamType) = PlayerEvent.Signal.EVENT
    }

}
