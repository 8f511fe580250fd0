/*
 * Creates a page view by building a new LunaPageFactory, with templateId as its id, on every call
 * and passing it only the container and the page store provider.
 */
package app.tve.page

import android.view.ViewGroup
import app.collection.component.ComponentFactory
import app.collection.component.PageView
import app.video.layout.LayoutManagerFactory
import f.a.n.e0.pages.PageStoreProvider

class TabbedPageFactory(id: String) : ComponentFactory(id) {
    override fun createView(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider: PageStoreProvider,
        templateId: String,
        layoutManagerFactory: LayoutManagerFactory?,
    ): PageView {
        return LunaPageFactory(templateId).createView(
            viewContainer,
            viewModelStoreLifecycleOwnerProvider,
        )
    }
}
