package app.playnext

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

/**
 * Looks the subtitle view up again on every call instead of caching it.
 */
class SubtitleViewProvider(private val view: PlayNextOverlayView) : () -> TextView {

    override fun invoke(): TextView = view.findViewById(ViewIds.play_next_subtitle)
}
