/*
 * Adapter for the network filter row. LabelsAdapter supplies the labels, and each holder draws one
 * label as either a logo or a name, with its selected state shown by opacity and an underline.
 */
package app.ui.tabbed.schedule

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.content.model.LabelsModel
import app.databinding2.ComponentNetworkFilterBinding
import app.ui.content.labels.LabelsAdapter

class NetworkFilterAdapter : LabelsAdapter<NetworkFilterAdapter.NetworkFilterViewHolder>() {
    /**
     * viewType is ignored, so every row inflates the same network filter layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ComponentNetworkFilterBinding.inflate(inflater, parent, false)
        return NetworkFilterViewHolder(binding)
    }

    class NetworkFilterViewHolder(val binding: ComponentNetworkFilterBinding) : LabelsAdapter.LabelViewHolder(binding.root) {
        override fun bind(label: LabelsModel) {
            val labelUrl = label.image?.src
            // This must come before the logo block, which reads the logo's own isSelected; setting
            // selection on the root view passes it down to child views.
            itemView.isSelected = label.isSelected
            val labelName = label.name
            // The name is shown only when there is no logo to load
            binding.networkName.apply {
                text = labelName
                isVisible = labelUrl == null
            }
            binding.networkLogo.apply {
                // A selected logo is fully opaque and an unselected one is drawn at 25%.
                alpha = if (isSelected) 1.0f else 0.25f
                if (labelUrl != null) {
                    // Loading is posted to the current thread's looper. If the load fails,
                    // ThumbnailLoader clears the logo and shows the name again, undoing the
                    // isVisible = false set above.
                    Handler().post(ThumbnailLoader(labelUrl, this, this@NetworkFilterViewHolder, labelUrl, labelName))
                } else {
                    // Clears any image a recycled holder still shows from an earlier label.
                    setImageDrawable(null)
                }
                contentDescription = labelName
            }
            // The underline uses invisible rather than gone, so it keeps its space and the row
            // height stays the same.
            binding.line.isInvisible = !label.isSelected
        }

        companion object
    }
}
