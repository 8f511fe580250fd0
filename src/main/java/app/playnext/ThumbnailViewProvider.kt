package app.playnext

import android.widget.ImageView
import app.player.ViewIds
import com.veltavo.playnext.PlayNextOverlayView

internal fun provideThumbnailView(view: PlayNextOverlayView): () -> ImageView? {
    return {
        // The ImageView type comes from the lambda's declared return type; null when no view has
        // this id.
        view.findViewById(ViewIds.play_next_thumbnail)
    }
}
