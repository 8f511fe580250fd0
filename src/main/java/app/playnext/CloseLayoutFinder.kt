/*
 * Looks up the play-next close layout inside the overlay view each time it is invoked.
 */
package app.playnext

import android.view.View
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

class CloseLayoutFinder(private val view: PlayNextOverlayView) : () -> View {

    override fun invoke(): View = view.findViewById(ViewIds.play_next_close_layout)
}
