package app.playnext

import android.widget.TextView
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

/**
 * The returned lambda repeats the lookup on every call, yielding null whenever no view with this
 * id is present.
 */
internal fun provideTitleView(view: PlayNextOverlayView): () -> TextView? {
    return {
        view.findViewById<TextView>(ViewIds.play_next_title)
    }
}
