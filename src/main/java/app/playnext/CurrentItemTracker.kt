package app.playnext

import app.media.core.player.api.PlaylistController

/**
 * Tracks and provides information about the currently playing media item.
 * It stores the media item ID and a flag indicating whether an item has been recorded.
 */
public class CurrentItemTracker {

    /**
     * The last recorded media item, represented as a pair of media item ID and a boolean flag.
     * The boolean flag is true once an item has been recorded.
     */
    public var lastItemState: Pair<String?, Boolean> = null to false

    /**
     * Checks if the currently playing media item is the same as the last recorded item.
     * @param playlist The playlist controller containing the media items.
     * @return true if an item was recorded and it is the current item, false otherwise.
     */
    public fun isCurrentItem(playlist: PlaylistController): Boolean {
        // The flag separates "never recorded" from "recorded a null id"; without it, a null
        // current item would match the initial state.
        val (lastItemId, isLastItem) = lastItemState
        val currentItem = playlist.currentItem
        // Items match by mediaId alone.
        return lastItemId == currentItem?.mediaId && isLastItem
    }

    /**
     * Records the currently playing media item.
     * @param playlist The playlist controller containing the media items.
     */
    public fun recordCurrentItem(playlist: PlaylistController) {
        // The flag is set even when there is no current item, so a later null current item counts
        // as a match.
        lastItemState = playlist.currentItem?.mediaId to true
    }
}
