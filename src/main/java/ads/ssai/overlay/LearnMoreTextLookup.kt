package ads.ssai.overlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.ads.ssai.ServerSideAdOverlayView
import kotlin.jvm.internal.Lambda

/**
 * Looks up the "learn more" text view of the overlay.
 */
internal class LearnMoreTextLookup(
    private val overlayView: ServerSideAdOverlayView
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns null when the overlay has no view with the learn-more ID.
     */
    override fun invoke(): Any? {
        return overlayView.findViewById<TextView>(ViewIds.player_server_side_ad_learn_more)
    }
}
