/*
 * Describes one item to load on a cast receiver: its URL, stream kind, MIME type, duration,
 * optional title, subtitle, image and start position, and an optional collection id.
 */
package app.cast.model

data class CastContentData(
    val contentId: String = "",
    val contentUrl: String,
    val streamType: StreamType,
    val metadata: Metadata? = null,
    val durationMs: Long = 0,
    val contentType: String = "video/mp4",
    // Added to custom data JSON to send to Chromecast.
    val collectionId: String? = null
) {

    /**
     * Two stream kinds; RemoteCastPlayer maps Buffered and Live to the matching MediaInfo stream
     * type constants.
     */
    sealed class StreamType {
        object Buffered : StreamType()
        object Live : StreamType()
    }

    data class Metadata(
        val title: String = "",
        val subtitle: String = "",
        val image: Image? = null,
        val startPositionMs: Long? = null
    ) {
        data class Image(
            val src: String,
            val width: Int,
            val height: Int
        )
    }
}
