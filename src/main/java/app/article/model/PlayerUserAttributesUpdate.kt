/*
 * Partial update to player attributes with optional audio and text parts, whose fields all default
 * to null.
 */
package app.article.model

data class PlayerUserAttributesUpdate(
        val audio: Audio? = null,
        val text: Text? = null) {
    data class Audio(
        val language: String? = null)

    data class Text(
        val language: String? = null,
        val visible: Boolean? = null,
        val kind: String? = null)
}
