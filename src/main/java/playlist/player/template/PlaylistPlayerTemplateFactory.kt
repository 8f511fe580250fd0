package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

class PlaylistPlayerTemplateFactory : ComponentFactory2("playlist-player") {
    /**
     * Returns a new PlaylistPlayerTemplate per call, passing the id unchanged.
     */
    override fun createPage(templateId: String): CollectionComponent =
        PlaylistPlayerTemplate(templateId)
}
