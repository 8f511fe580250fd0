package app.article

import app.collection.component.CollectionComponent
import app.collection.component.TemplateComponentFactory

/**
 * Passes "article" to TemplateComponentFactory; every template id yields an ArticleTemplate.
 */
class ArticleProvider : TemplateComponentFactory("article") {
    override fun createPage(templateId: String): CollectionComponent = ArticleTemplate(templateId)
}
