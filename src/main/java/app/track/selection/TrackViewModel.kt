package app.track.selection

import app.mapping.ResourceHelper
import com.diy.watcher.R

/**
 * Equality covers all three fields, so tracks sharing an id can still differ.
 */
data class TrackViewModel(val id: String, val label: String, val hasAccessibilityFeatures: Boolean = false) {
    companion object {
        /**
         * A new copy of the "none" entry of a caption list: picking it turns captions off.
         */
        fun cloneNone(resourcesWrapper: ResourceHelper): TrackViewModel =
            TrackViewModel("none", resourcesWrapper.getFormattedString(R.string.player_cc_none_label))
    }
}
