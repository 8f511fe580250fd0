/*
 * Reads the metadata's videoStreamType from each state event the wrapper emits; repeated types
 * pass through unchanged, with no deduplication.
 */
package app.discovery.player.presenter

import app.media.core.player.api.VideoStreamType
import io.reactivex.Observable

import f.a.player.item.MediaItem as MediaItem2

class VideoStreamTypeFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Observable<VideoStreamType>> {
    override fun invoke() = owner.exoPlayerWrapper.stateEvents
        .map(Companion::videoStreamTypeOf)

    companion object {
        fun videoStreamTypeOf(it: MediaItem2.Metadata) = it.videoStreamType
    }
}
