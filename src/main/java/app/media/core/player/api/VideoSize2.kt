/*
 * Width and height pair with value equality written by hand rather than as a data class.
 */
package app.media.core.player.api

/**
 * Player agnostic representation of video size
 */
class VideoSize2(val width: Int, val height: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is VideoSize2) return false
        return this.width == other.width && this.height == other.height
    }

    override fun hashCode(): Int {
        // Computed as 31*width+height, so 1920x1080 gives 60600. Equal sizes always give equal
        // hashes, as equals requires.
        return 31 * width + height
    }

    override fun toString(): String {
        return "VideoSize(" +
                "width=$width, " +
                "height=$height" +
                ")"
    }
}
