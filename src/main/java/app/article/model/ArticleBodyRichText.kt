/*
 * Wraps one nullable HTML fragment; an Article keeps a list of these.
 */
package app.article.model

data class ArticleBodyRichText (
        var richTextHtml: String?
)
