package app.tabbed.content

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

class TabbedContentTemplateFactory : ComponentFactory2("tabbed-content") {
    override fun createPage(templateId: String): CollectionComponent {
        // Every template id yields a TabbedContentTemplate with the id passed unchanged.
        return TabbedContentTemplate(templateId)
    }

}
