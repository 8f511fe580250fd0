/*
 * Registered under "tabbed-component", this factory turns any template id into a
 * TabsContainerPage.
 */
package app.tabbed.component

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory
import f.a.a.a.a.c.l.tabscontainer.TabsContainerPage

class TabbedComponentTemplateFactory : TemplateComponentFactory("tabbed-component") {

    override fun createPage(templateId: String): CollectionComponent {
        // The second argument is always true, whatever the id.
        return TabsContainerPage(templateId, true)
    }
}
