/*
 * Looks up the overlay's selected caption track text view on every call, returning null if absent.
 */
package app.debugoverlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.debugoverlay.PlayerDebugOverlayView

class SelectedCaptionTrackViewProvider(private val overlayView: PlayerDebugOverlayView) : () -> TextView? {
    override fun invoke(): TextView? = overlayView.findViewById(ViewIds.selected_caption_track)
}
