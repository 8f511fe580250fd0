/*
 * Creates a TabsContainerPage for each template id under the "tabbed-page-tabs-container" name.
 */
package f.a.a.a.a.c.l.tabscontainer

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class TabsContainerFactory: TemplateComponentFactory("tabbed-page-tabs-container") {
    override fun createPage(templateId: String): CollectionComponent = TabsContainerPage(templateId)
}
