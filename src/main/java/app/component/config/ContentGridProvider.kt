/*
 * Passes "content-grid" to TemplateComponentFactory and builds a ContentGridTemplate for each
 * template id, handing it the stored context.
 */
package app.component.config

import android.content.Context
import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

class ContentGridProvider(val context: Context) : TemplateComponentFactory("content-grid") {
    override fun createPage(templateId: String): CollectionComponent = ContentGridTemplate(templateId, context)
}
