/*
 * Maps the "playlist-player" template key to a new PlaylistPlayerTemplate for each requested
 * template id.
 */
package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class PlaylistPlayerTemplateFactory : TemplateComponentFactory("playlist-player") {
    override fun createPage(templateId: String): CollectionComponent =
        PlaylistPlayerTemplate(templateId)
}
