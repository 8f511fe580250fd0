/*
 * Looks up the overlay's segment-URL TextView on each call; null when the view lacks that id.
 */
package app.debugoverlay

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.debugoverlay.PlayerDebugOverlayView

class SegmentUrlViewProvider(private val playerView: PlayerDebugOverlayView) : Function0<TextView?> {
    override fun invoke() = playerView.findViewById<TextView?>(ViewIds.video_segment_url)
}
