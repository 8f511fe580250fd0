package playlist.player.template

import app.collection.component.ComponentRenderer
import app.collection.component.ItemViewHolder
import app.component.widget.videocard.VideoCardView
import app.hero.mapping.findFirstLink

class PlayerWidgetRenderer(private val playerWidget: VideoCardView) :
    ItemViewHolder(playerWidget) {
    /**
     * If both the first visible item and the derived link are null, the card is not rebound.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        // Falls back to a link derived from the renderer when it has no visible items.
        (componentRenderer.visibleItems.firstOrNull() ?: findFirstLink(componentRenderer))?.let { video ->
            playerWidget.bind(video)
        }
    }
}
