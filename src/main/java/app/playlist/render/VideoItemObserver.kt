/*
 * Binds each non-null Video into the metadata view; a null change leaves the current display
 * untouched.
 */
package app.playlist.render

import androidx.lifecycle.Observer
import app.article.model.Video
import app.component.widget.VideoMetadataView

class VideoItemObserver(
    private val v : VideoMetadataView
) : Observer<Video?> {
    override fun onChanged(t: Video?) {
        if (t != null) {
            v.bind(t)
        }
    }

}
