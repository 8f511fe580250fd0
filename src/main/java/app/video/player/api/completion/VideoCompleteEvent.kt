package app.video.player.api.completion

/**
 * Sent when the current video plays to its end; willPlayNextItem tells whether the playlist goes
 * on to the next item.
 */
data class VideoCompleteEvent(val willPlayNextItem: Boolean)
