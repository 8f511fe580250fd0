/*
 * Binds a VideoMetadataView2 widget to the first visible item of the renderer it is given; when
 * there are no visible items, bind leaves the widget unchanged.
 */
package playlist.player.template

import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.VideoMetadataView2

class MetadataRenderer(private val videoPlayerMetadataWidget: VideoMetadataView2) :
    ItemViewHolder(videoPlayerMetadataWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        componentRenderer.visibleItems.firstOrNull()?.let { metadata ->
            videoPlayerMetadataWidget.bind(metadata)
        }
    }
}
