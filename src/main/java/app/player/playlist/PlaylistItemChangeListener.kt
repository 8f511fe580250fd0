/*
 * PlaylistManager calls this with the item it has just made current, before that item's content is
 * resolved.
 */
package app.player.playlist

import f.a.player.item.MediaItem as MediaItem2

interface PlaylistItemChangeListener {
    fun onItemChanged(item: MediaItem2)
}
