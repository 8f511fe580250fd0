/*
 * Immutable metadata for one player item, including its stream type and its positions in
 * milliseconds.
 */
package f.a.player.item

import app.media.core.player.api.VideoStreamType

data class PlayerItemMetadata(
        val title: String,
        val subTitle: String,
        val videoStreamType: VideoStreamType,
        val startPositionMs: Long,
        val videoAboutToEndMs: Long,
        val thumbnailUrl: String,
        val extraInformation: Map<String, Any>
)
