/*
 * Looks up the overlay's audio segment URL text view on every call, returning null if absent.
 */
package app.debugoverlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.debugoverlay.PlayerDebugOverlayView

class AudioSegmentUrlViewProvider(private val overlayView: PlayerDebugOverlayView) : () -> TextView? {
    override fun invoke(): TextView? = overlayView.findViewById(ViewIds.audio_segment_url)
}
