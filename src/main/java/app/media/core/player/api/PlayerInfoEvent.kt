/*
 * Sealed hierarchy of informational player events, kept apart from the state events in
 * PlayerEvent. Fixed-shape events are data classes. VideoStartedEvent and VideoEndedEvent inherit
 * the mutable fields of InfoEventBuilder, so a producer fills only what it knows.
 */
package app.media.core.player.api

import f.a.player.item.MediaItem as MediaItem2
import f.a.player.item.MediaPosition

sealed class PlayerInfoEvent() {

    data class MediaItemLoaded(val mediaItem: MediaItem2) : PlayerInfoEvent()

    /**
     * Open so that subclasses share its fields. Every field except mediaType starts null, so
     * readers must handle nulls; mediaType starts as OTHER.
     */
    open class InfoEventBuilder : PlayerInfoEvent() {
            var title: String? = null
            var subTitle: String? = null

            var resFormat: String? = null
            var width: Int? = null
            var height: Int? = null

            var bitRate: Int? = null

            var startPositionMs: Long? = null
            var endPositionMs: Long? = null
            var elapsedMs: Long? = null
            var totalDurationMs: Long? = null
            var bufferedMs: Long? = null
            var mediaType: MediaType = MediaType.OTHER
    }

    class VideoStartedEvent() : InfoEventBuilder()

    class VideoEndedEvent() : InfoEventBuilder()

    data class VideoPositionUpdated(
            val mediaPosition: MediaPosition
    ) : PlayerInfoEvent()


    data class VideoFramesDropped(
            val count: Int,
            val elapsedMs: Long
    ) : PlayerInfoEvent()

    data class VideoRendererFormat(
            val frameRate: Float,
            val bitRate: Int,
            val resFormat: String,
            val width: Int,
            val height: Int,
            val codec: String
    ) : PlayerInfoEvent()


    /**
     * A plain class, not a data class, so two instances with equal name and value are not equal.
     */
    class NamedValueEvent(
            var name: String?,
            var value: String?
    ) : PlayerInfoEvent()
}
