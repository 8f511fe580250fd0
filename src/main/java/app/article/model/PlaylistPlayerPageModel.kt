/*
 * Holds the state of a playlist player page: the selected video id, the collection id, that
 * collection's items and its pagination. equals and hashCode compare all four properties by value,
 * so models built from the same data match.
 */
package app.article.model

class PlaylistPlayerPageModel(
        val selectedVideoId: String,
        val collectionId: String,
        val componentItems: List<CollectionItem>,
        val pagination: Pagination
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistPlayerPageModel) return false

        if (selectedVideoId != other.selectedVideoId) return false
        if (collectionId != other.collectionId) return false
        if (componentItems != other.componentItems) return false
        if (pagination != other.pagination) return false

        return true
    }

    /**
     * Mixes the four properties that equals compares, in the same order, with factor 31.
     */
    override fun hashCode(): Int {
        var result = selectedVideoId.hashCode()
        result = 31 * result + collectionId.hashCode()
        result = 31 * result + componentItems.hashCode()
        result = 31 * result + pagination.hashCode()
        return result
    }

    override fun toString(): String = "PlaylistPlayerPageModel(selectedVideoId=$selectedVideoId, collectionId=$collectionId, componentItems=$componentItems, pagination=$pagination)"
}
