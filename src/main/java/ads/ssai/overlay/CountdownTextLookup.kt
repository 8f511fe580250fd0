package ads.ssai.overlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.ads.ssai.ServerSideAdOverlayView
import kotlin.jvm.internal.Lambda

/**
 * Looks up the countdown text view of the overlay.
 */
internal class CountdownTextLookup(
    private val overlayView: ServerSideAdOverlayView
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Null if the overlay lacks this ID; callers get Any? and must cast to TextView.
     */
    override fun invoke(): Any? {
        return overlayView.findViewById<TextView>(ViewIds.player_server_side_ad_countdown)
    }
}
