package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

class PlaylistTemplateFactory : ComponentFactory2("playlist") {
    /**
     * Returns a new PlaylistTemplate per call, passing the id unchanged.
     */
    override fun createPage(templateId: String): CollectionComponent = PlaylistTemplate(templateId)
}
