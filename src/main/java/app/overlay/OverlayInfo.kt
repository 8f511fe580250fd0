/*
 * Describes an extra overlay by its index and root layout id, and maps that id to an overlay type
 * that the action filter uses to decide which playback actions may run.
 */
package app.overlay

import app.player.ViewIds

data class OverlayInfo(val index: Int, val layoutId: Int) {
    enum class OverlayType {
        PLAY_NEXT,
        SERVER_SIDE_AD,
        CONTENT_RATING,
        INTERACTIVE_AD,
        PAUSE_AD,
        UNDEFINED
    }

    // The overlay type is derived from the id of the overlay's root view
    fun getOverlayType(): OverlayType {
        // Only layoutId is compared, and the index plays no part; any id outside these five gives
        // UNDEFINED.
        return when (layoutId) {
            ViewIds.server_side_ad_root -> OverlayType.SERVER_SIDE_AD
            ViewIds.play_next_root -> OverlayType.PLAY_NEXT
            ViewIds.content_rating_root -> OverlayType.CONTENT_RATING
            ViewIds.interactive_ad_root -> OverlayType.INTERACTIVE_AD
            ViewIds.pause_ad_root -> OverlayType.PAUSE_AD
            else -> OverlayType.UNDEFINED
        }
    }
}
