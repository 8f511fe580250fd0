/*
 * Sets out the read-only properties that every content-list entry exposes, so lists can mix entry
 * models.
 */
package app.content.model

interface ListItem {
    val title: String
    val image: String
    val template: String
    val description: String
    val id: String
    val sectionTitle: String?
    val isPersonalized: Boolean
    val showName: String?
    val collectionId: String
}
