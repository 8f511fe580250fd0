package app.component.config

import android.content.Context
import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

/**
 * Every template id under "content-grid" yields a ContentGridTemplate sharing this context.
 */
class ContentGridProvider(val context: Context) : ComponentFactory2("content-grid") {
    override fun createPage(templateId: String): CollectionComponent = ContentGridTemplate(templateId, context)
}
