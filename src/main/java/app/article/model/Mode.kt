/*
 * Closed set of three singleton states. A when over Mode can be exhaustive without an else branch.
 */
package app.article.model

sealed class Mode {
    object Expanded : Mode()
    object Collapsed : Mode()
    object Hidden : Mode()
}
