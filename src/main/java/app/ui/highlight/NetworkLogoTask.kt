/*
 * Runnable that loads a network logo into the given image view. If the load fails, it hides the
 * holder's logo and shows the network name text instead.
 */
package app.ui.highlight

import android.view.View
import android.widget.ImageView
import app.ads.timeline.loadImageWithListener

class NetworkLogoTask(
    private val logoUrl: String,
    private val logo: ImageView,
    private val holder: NetworkFilterAdapter.NetworkFilterViewHolder,
    imageUrl: String,
    name: String
) : Runnable {
    override fun run() {
        logo.loadImageWithListener(logoUrl, onError = {
            // show the network name instead when the logo fails to load
            holder.binding.networkLogo.visibility = View.GONE
            holder.binding.networkName.visibility = View.VISIBLE
        })
    }
}
