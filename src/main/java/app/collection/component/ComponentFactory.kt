/*
 * Abstract base for factories that build a PageView into a given ViewGroup, keyed by a component
 * id, with an optional tag and layout manager factory.
 */
package app.collection.component

import android.view.ViewGroup
import f.a.n.e0.pages.PageStoreProvider
import app.video.layout.LayoutManagerFactory

abstract class ComponentFactory(val componentId: String) {
    abstract fun createView(group: ViewGroup, pageStoreProvider: PageStoreProvider, tag: String = "", layoutManagerFactory: LayoutManagerFactory? = null): PageView

    companion object
}
