package app.media.core.player.api

import f.a.player.item.MediaItem as MediaItem2

/**
 * currentItem is nullable, so callers must handle the case with no current item.
 */
interface PlaylistController {
    /**
     * Gets the [MediaItem2] at the current position in the playlist
     */
    val currentItem: MediaItem2?

    /**
     * Gets the position within the playlist we are currently at
     */
    val playlistPosition: Int

    /**
     * Get the size of the Playlist managed by implementor of this interface.
     */
    val playlistSize: Int

    /**
     * How an empty itemList or an out-of-range position is handled is left to the implementer.
     */
    fun setPlaylist(itemList: List<MediaItem2>, position: Int)

    /**
     * Handling of indexes at or beyond the playlist edges is likewise implementation-defined.
     */
    fun insertItem(item: MediaItem2, index: Int)

    /**
     * Plays the [MediaItem2] specified at the index specified
     * @param index The index of where the [MediaItem2] is located in the playlist
     * @param triggerOfNewItem The reason for playing the new item e.g. AutoPlay, User etc
     */
    fun playItemAt(index: Int, triggerOfNewItem: LegacyStartedBy)

    /**
     * Plays the [MediaItem2] specified
     * @param mediaItem The [MediaItem2] item we wanted to play from the playlist
     * @param triggerOfNewItem The reason for switching to the new item e.g. Auto play, User etc
     */
    fun playItem(mediaItem: MediaItem2, triggerOfNewItem: LegacyStartedBy)

    /**
     * This function requests to play the last set item
     */
    fun requestPlay(triggerOfNewItem: LegacyStartedBy, autoPlayTrigger: AutoPlayTrigger)

    /**
     * Whether the playlist is enabled, so that autoplay goes on to the next item.
     */
    val playlistEnabled: Boolean
}
