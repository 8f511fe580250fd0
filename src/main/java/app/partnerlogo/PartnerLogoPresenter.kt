/*
 * Shows a partner logo and its divider only after the logo image loads: bind finds both views and
 * hides them, setImageUrl stores the URL, and the load runs once both are in place.
 */
package app.partnerlogo

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.mapping.loadImageWithCallback
import app.player.ViewIds

class PartnerLogoPresenter : PartnerLogoContract {
  private var logoView: ImageView? = null
  private var dividerView: View? = null

  private var imageUrl: String? = null

  override fun bind(parent: ViewGroup?) {
    logoView = parent?.findViewById(ViewIds.partner_logo)
    dividerView = parent?.findViewById(ViewIds.controls_divider)

    setControlsVisible(false)
    loadImage()
  }

  override fun setImageUrl(url: String?) {
    imageUrl = url
    if (url == null) {
      setControlsVisible(false)
    }
    loadImage()
  }

  fun loadImage() {
    // Calls before bind or with a null URL do nothing; the stored URL is used once bind runs.
    if (imageUrl == null || logoView == null) {
      return
    }

    logoView!!.loadImageWithCallback(imageUrl!!) {
      setControlsVisible(it)
    }
  }

  fun setControlsVisible(visible: Boolean) {
    dividerView?.visibility = if (visible) View.VISIBLE else View.GONE
    logoView?.visibility = if (visible) View.VISIBLE else View.GONE
  }
}
