/*
 * Converts content API videos to the app Video model. Both functions call Video.fromSonic the same
 * way, so they give identical results.
 */
package app.playback

import app.sonic.SonicRepository
import app.article.model.Video
import com.veltavo.sonicclient.model.SVideo

class VideoMapper(val sonicRepository: SonicRepository) {
    companion object {
        @JvmStatic

        fun mapVideo(sVideo: SVideo): Video {
            return Video.fromSonic(sVideo)
        }

        @JvmStatic

        fun mapVideoAlt(sVideo: SVideo): Video {
            return Video.fromSonic(sVideo)
        }
    }
}
