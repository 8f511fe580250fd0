/*
 * Shows network filter chips, each with either a logo image or the network's name as text. A
 * selected chip has an opaque logo and a visible underline. Logo loading is posted as a
 * NetworkLogoTask, which switches the chip back to its name if the image fails to load.
 */
package app.ui.highlight

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.model.LabelsModel
import app.databinding2.ComponentNetworkFilterBinding
import app.ui.content.labels.LabelsAdapter

class NetworkFilterAdapter : LabelsAdapter<NetworkFilterAdapter.NetworkFilterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ComponentNetworkFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NetworkFilterViewHolder(binding)
    }

    class NetworkFilterViewHolder(val binding: ComponentNetworkFilterBinding) : LabelsAdapter.LabelViewHolder(binding.root) {
        override fun bind(label: LabelsModel) {
            val url = label.image?.src
            // Setting selection on the row also sets it on its child views, so logo.isSelected
            // below follows label.isSelected.
            itemView.isSelected = label.isSelected

            val name = label.name
            binding.networkName.apply {
                text = name
                // The name is shown only when there is no logo URL.
                visibility = if (url == null) View.VISIBLE else View.GONE
            }

            val logo = binding.networkLogo
            // Example: a selected chip draws its logo at alpha 1, and an unselected one at 0.25.
            logo.alpha = if (logo.isSelected) 1f else 0.25f
            if (url != null) {
                logo.visibility = View.VISIBLE
                // The Handler is tied to the current thread's Looper, so the load starts in a
                // later message on that thread, after this bind returns.
                Handler().post(NetworkLogoTask(url, logo, this, url, name))
            } else {
                binding.networkLogo.visibility = View.GONE
                binding.networkName.visibility = View.VISIBLE
            }
            logo.contentDescription = name
            // INVISIBLE keeps the underline's space, so selected and unselected chips keep the
            // same height.
            binding.line.visibility = if (label.isSelected) View.VISIBLE else View.INVISIBLE
        }

        companion object
    }
}
