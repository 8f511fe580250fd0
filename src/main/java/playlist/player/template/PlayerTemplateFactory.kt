/*
 * Maps the "player" template key to a new PlayerTemplate for each requested template id.
 */
package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class PlayerTemplateFactory : TemplateComponentFactory("player") {
    override fun createPage(templateId: String): CollectionComponent = PlayerTemplate(templateId)
}
