package app.playnext

import android.widget.ImageView
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

/**
 * Looks the thumbnail view up again on every call instead of caching it.
 */
class ThumbnailViewProvider(private val view: PlayNextOverlayView) : () -> ImageView {

    override fun invoke(): ImageView = view.findViewById(ViewIds.play_next_thumbnail)
}
