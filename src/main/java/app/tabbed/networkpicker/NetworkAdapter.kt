/*
 * Backs the link picker list. Each row shows its link's first image as a logo, or the title when
 * there is no usable image or the image fails to load, and the row at selectedIndex is drawn
 * highlighted. Replacing itemsList or tapping a different row rebinds every row, so the highlight
 * is recomputed from selectedIndex on each bind. Taps update selectedIndex, report the position to
 * selectionListener and log an interaction event. The companion flag firstLoad is shared by all
 * instances.
 */
package app.tabbed.networkpicker

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.isNotBlankString
import app.ads.timeline.loadImageWithListener
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.article.model.Link
import app.component.widget.ItemClickListener
import app.databinding2.ComponentNetworkFilterBinding as NetworkFilterBinding
import com.veltavo.android.events.payloads.base.InteractionBasePayload
import kotlin.properties.Delegates

internal class NetworkAdapter : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {

    internal var selectionListener: ItemClickListener<Int>? = null
    /**
     * Each onCreateViewHolder call overwrites this, so it refers only to the most recently
     * inflated row, not to any particular position.
     */
    internal var binding: NetworkFilterBinding? = null
    /**
     * Starts at 1, but `LinksView.bindTo` overwrites it with the pager's current page.
     */
    internal var selectedIndex = 1

    /**
     * Every assignment rebinds all rows, even when the new list equals the old one.
     */
    internal var itemsList: List<Link> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = itemsList.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val logoUrl = if (itemsList[position].images.isNotEmpty()) itemsList[position].images.first().src else null
        val networkName = itemsList[position].title
        val isItemSelected = selectedIndex == position
        holder.binding.run {
            root.isSelected = isItemSelected

            if (logoUrl.isNotBlankString()) {
                holder.updateLogoVisibility(true)
                // Falls back to the network name when the logo cannot be shown
                networkLogo.loadImageWithListener(logoUrl ?: "", onError = {
                    this.networkName.setText(networkName ?: "")
                    holder.updateLogoVisibility(false)
                }, onSuccess = {
                    holder.updateLogoVisibility(true)
                })
            } else {
                holder.updateLogoVisibility(false)
                this.networkName.setText(networkName ?: "")
            }

            // For example, with three links and selectedIndex 1, row 1 shows its logo in full
            // colour at alpha 255 with the line visible. Rows 0 and 2 are greyscale at alpha 128
            // with no line.
            when (root.isSelected) {
                true -> networkLogo.run {
                    colorFilter = null
                    imageAlpha = 255
                }
                false -> networkLogo.run {
                    colorFilter = ColorMatrixColorFilter(ColorMatrix().apply {
                        setSaturation(0f)
                    })
                    imageAlpha = 128
                }
            }
            line.visibility = if (root.isSelected) View.VISIBLE else View.GONE
        }

        // firstLoad lives in the companion object, so once any adapter instance binds a row and
        // clears it, later binds in every instance skip this call. The reported index is 1
        // whatever position is being bound.
        if (firstLoad) {
            selectionListener?.onItemClick(0, 1)
            firstLoad = false
        }

        // The handler captures position at bind time. A tap on the already-selected row does
        // nothing. The item argument passed to the listener is always 0, so only the index carries
        // information.
        holder.itemView.setOnClickListener {
            if (selectedIndex != position) {
                selectionListener?.onItemClick(0, position)
                selectedIndex = position

                InteractionTracker().trackClick(
                    element = ButtonAction.CHANNELPICKER.label,
                    locationPosition = position,
                    screenPath = ScreenType.TABBEDCONTENT.path,
                    linkText = itemsList[position].title ?: "",
                    locationLabel = itemsList[position].title ?: "",
                    railType = InteractionBasePayload.RailType.HORIZONTAL_SCROLL
                )
                // Rebinds every row so the previous selection loses the highlight and the new one
                // gains it.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder {
        binding = NetworkFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkViewHolder(binding!!)
    }

    class NetworkViewHolder(val binding: NetworkFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Keeps logo and name mutually exclusive, so exactly one of the two is visible.
         */
        internal fun updateLogoVisibility(showLogo: Boolean) {
            binding.networkLogo.visibility = when {
                showLogo -> View.VISIBLE
                else -> View.GONE
            }

            binding.networkName.visibility = when {
                showLogo -> View.GONE
                else -> View.VISIBLE
            }
        }
    }

    companion object {
        internal var firstLoad = true
    }
}
