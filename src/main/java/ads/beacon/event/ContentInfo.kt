/*
 * Adds audio language, resolution, caption settings and full-screen state to a player event.
 */
package ads.beacon.event

import ads.vast.common.Dimensions
import app.playback.model.ClosedCaptionSettings

interface ContentInfo : PlayerEvent {
    val audioLanguage: String
    val videoResolution: Dimensions
    val closedCaptions: ClosedCaptionSettings
    val isFullScreen: Boolean
}
