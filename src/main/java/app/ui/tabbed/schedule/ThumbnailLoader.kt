package app.ui.tabbed.schedule

import android.widget.ImageView
import androidx.core.view.isVisible
import app.ads.timeline.loadImageWithListener

/**
 * Posted as a Runnable; on error it reveals the name the holder hid because a logo URL existed.
 */
class ThumbnailLoader(
    private val imageUrl: String,
    private val imageView: ImageView,
    private val holder: NetworkFilterAdapter.NetworkFilterViewHolder,
    logoUrl: String,
    label: String?
) : Runnable {
    override fun run() {
        // On a failed load the logo is cleared and the network name shown instead
        imageView.loadImageWithListener(imageUrl, onError = {
            imageView.setImageDrawable(null)
            holder.binding.networkName.isVisible = true
        })
    }
}
