/*
 * Registered under "tabbed-content", this factory turns any template id into a
 * TabbedContentTemplate carrying that id.
 */
package app.tabbed.content

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class TabbedContentTemplateFactory : TemplateComponentFactory("tabbed-content") {
    override fun createPage(templateId: String): CollectionComponent {
        return TabbedContentTemplate(templateId)
    }

}
