package f.a.a.a.a.c.l.tabscontainer

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

/**
 * Registers the "tabbed-page-tabs-container" template with the flag left false.
 */
class TabsContainerFactory: ComponentFactory2("tabbed-page-tabs-container") {
    override fun createPage(templateId: String): CollectionComponent = TabsContainerPage(templateId)
}
