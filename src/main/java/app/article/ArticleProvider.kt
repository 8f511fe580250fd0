package app.article

import app.collection.component.CollectionComponent
import app.collection.component.ComponentFactory2

/**
 * Passes "article" to ComponentFactory2; every template id yields an ArticleTemplate.
 */
class ArticleProvider : ComponentFactory2("article") {
    override fun createPage(templateId: String): CollectionComponent = ArticleTemplate(templateId)
}
