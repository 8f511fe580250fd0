package app.discovery.player.presenter

import f.a.player.item.MediaItem as MediaItem2

class VideoStreamTypeFlow(
    val owner: DiscoveryPlayerPresenterDelegate
) : Function0<Any> {
    /**
     * Emits the videoStreamType of every metadata update, including repeats of the same type.
     */
    override fun invoke() = owner.exoPlayerWrapper.metadataObservable
        .map(Companion::videoStreamTypeOf)

    companion object {
        fun videoStreamTypeOf(it: MediaItem2.Metadata) = it.videoStreamType
    }
}
