/*
 * Sealed set of text-decoration values; only None is defined.
 */
package ui.article

sealed class TextDecoration {
    object None: TextDecoration()
}
