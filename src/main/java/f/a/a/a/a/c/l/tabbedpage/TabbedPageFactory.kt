package f.a.a.a.a.c.l.tabbedpage

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

/**
 * Registers the "tabbed-page" template; each call builds a new TabbedPage.
 */
class TabbedPageFactory: ComponentFactory2("tabbed-page") {
    override fun createPage(templateId: String): CollectionComponent = TabbedPage(templateId)
}
