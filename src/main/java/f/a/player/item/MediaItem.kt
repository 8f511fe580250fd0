/*
 * Serializable description of a playable item, with its stream type stored as a StreamType2
 * integer value and its playback trigger kept in the metadata's extra map.
 */
package f.a.player.item

import app.media.core.player.api.AutoPlayTrigger
import app.media.core.player.api.VideoStreamType
import java.io.Serializable

data class MediaItem(
        val contentUrl: String? = null,
        val mediaId: String = "",
        val mediaType: Int = StreamType2.OTHER.value,
        val userAgent: String? = null,
        val metadata: Metadata? = null,
        val pluginData: Map<String, Any> = mapOf(),
        val playerDrm: PlayerItemDrm = PlayerItemDrm()) : Serializable {

    data class Metadata(
            val title: String = "",
            val subTitle: String = "",
            val videoStreamType: VideoStreamType = VideoStreamType.UnknownStream,
            val startPositionMs: Long = 0,
            val videoAboutToEndMs: Long? = null,
            val thumbnailUrl: String = "",
            val extraInformation: MutableMap<String, Any> = mutableMapOf()
    ) : Serializable {
        /**
         * Returns UNKNOWN when the key is absent or holds another type, and the setter changes the
         * map itself, which a data-class copy shares rather than duplicates.
         */
        var playbackType: AutoPlayTrigger
            get() = extraInformation["PLAYBACK_TYPE"] as? AutoPlayTrigger
                    ?: AutoPlayTrigger.UNKNOWN
            set(playbackType) {
                extraInformation["PLAYBACK_TYPE"] = playbackType
            }

    }

    /**
     * Player item metadata together with its video stream type
     */
    data class PlayerUIMetadata(val title: String, val subTitle: String, val extraInformation: Map<String, Any>, val videoStreamType: VideoStreamType)

    /**
     * The values are 0, 2 and 4, so any other integer, such as 1, matches no entry.
     */
    enum class StreamType2(val value: Int) {
        DASH(0), HLS(2), OTHER(4);
    }
}
