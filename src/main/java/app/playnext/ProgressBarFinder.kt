/*
 * Looks up the play-next progress bar inside the overlay view on every invocation.
 */
package app.playnext

import android.widget.ProgressBar
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

class ProgressBarFinder(private val view: PlayNextOverlayView) : () -> ProgressBar {

    override fun invoke(): ProgressBar = view.findViewById(ViewIds.play_next_progress_bar)
}
