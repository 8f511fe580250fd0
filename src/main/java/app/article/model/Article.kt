/*
 * Plain mutable holder for an article's identity, state, rich-text body parts and top image.
 */
package app.article.model

data class Article (
        var id: String?,
        var name: String?,
        var state: String?,
        var title: String?,
        var alias: String?,
        var richTextHtml: List<ArticleBodyRichText>,
        var topImage: Image?
)
