/*
 * Maps an index to that visible item's video, or null if there is no renderer or the index is out
 * of range.
 */
package app.playlist.render

import androidx.arch.core.util.Function
import app.article.model.Video

class PositionVideoMapper(
    private val v: PlayingVideoPresenter
) : Function<Int, Video?> {

    override fun apply(pos: Int): Video? {
        return v.componentRenderer?.getVisibleItems()?.getOrNull(pos)?.video
    }
}
