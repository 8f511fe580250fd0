/*
 * Binds a partner logo to a parent view and sets its image URL.
 */
package app.partnerlogo

import android.view.ViewGroup

interface PartnerLogoContract {
  fun bind(parent: ViewGroup?)

  fun setImageUrl(url: String?)
}
