package app.playnext

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

/**
 * Looks the extra info view up again on every call instead of caching it.
 */
class ExtraInfoViewProvider(private val view: PlayNextOverlayView) : () -> TextView {

    override fun invoke(): TextView = view.findViewById(ViewIds.play_next_extra_info)
}
