/*
 * Creates a TabbedPage for each template id under the "tabbed-page" name.
 */
package f.a.a.a.a.c.l.tabbedpage

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class TabbedPageFactory: TemplateComponentFactory("tabbed-page") {
    override fun createPage(templateId: String): CollectionComponent = TabbedPage(templateId)
}
