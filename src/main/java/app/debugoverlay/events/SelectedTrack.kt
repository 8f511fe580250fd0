/*
 * Pairs a caption track with whether captions are enabled, for logging.
 */
package app.debugoverlay.events

import app.cast.track.Track

data class SelectedTrack(
    val track: Track,
    val enabled: Boolean,
)
