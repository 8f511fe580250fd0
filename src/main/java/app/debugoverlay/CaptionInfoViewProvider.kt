/*
 * Looks up the overlay's caption info text view on every call, returning null if absent.
 */
package app.debugoverlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.debugoverlay.PlayerDebugOverlayView

class CaptionInfoViewProvider(private val overlayView: PlayerDebugOverlayView) : () -> TextView? {
    override fun invoke(): TextView? = overlayView.findViewById(ViewIds.caption_info)
}
