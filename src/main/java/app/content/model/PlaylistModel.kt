/*
 * Pairs player media items with a string naming the initial selection.
 */
package app.content.model

import f.a.player.item.MediaItem as MediaItem2

data class PlaylistModel(
        val initialSelection: String,
        val mediaItems: List<MediaItem2>
)
