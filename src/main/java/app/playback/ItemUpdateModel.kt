/*
 * Describes a change to one item; optional fields default to empty or null.
 */
package app.playback

data class ItemUpdateModel(val itemId: String, val componentId: String = "", val isFavorite: Boolean? = null, val isToRemove: Boolean? = null, val numberOfViews: Int? = null)
