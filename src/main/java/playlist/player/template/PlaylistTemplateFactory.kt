/*
 * Maps the "playlist" template key to a new PlaylistTemplate for each requested template id.
 */
package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class PlaylistTemplateFactory : TemplateComponentFactory("playlist") {
    override fun createPage(templateId: String): CollectionComponent = PlaylistTemplate(templateId)
}
