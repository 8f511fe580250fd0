/*
 * Holds a single parameter string, and equality compares that string.
 */
package app.article.model

data class CollectionFilter(
    val parameter: String
)
