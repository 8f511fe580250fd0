package ads.ssai.overlay

import android.view.View
import app.player.ViewIds
import com.veltavo.ads.ssai.ServerSideAdOverlayView
import kotlin.jvm.internal.Lambda

/**
 * Looks up the "learn more" separator view of the overlay.
 */
internal class SeparatorViewLookup(
    private val overlayView: ServerSideAdOverlayView
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns null when the overlay has no view with this ID, hence the nullable type.
     */
    override fun invoke(): Any? {
        return overlayView.findViewById<View?>(ViewIds.player_server_side_ad_learn_more_separator)
    }
}
