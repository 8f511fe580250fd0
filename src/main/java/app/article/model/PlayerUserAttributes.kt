/*
 * Player preferences for audio and text languages and text display; each field defaults to empty
 * or null.
 */
package app.article.model

data class PlayerUserAttributes(
    val preferredAudioLanguages: List<String> = emptyList(),
    val preferredTextLanguages: List<String> = emptyList(),
    val preferredTextKind: String? = null,
    val textEnabled: Boolean? = null,
    val regionLanguages: List<String> = emptyList()
)
