package playlist.player.template

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

class PlayerTemplateFactory : ComponentFactory2("player") {
    /**
     * Returns a new PlayerTemplate per call, passing the id unchanged.
     */
    override fun createPage(templateId: String): CollectionComponent = PlayerTemplate(templateId)
}
