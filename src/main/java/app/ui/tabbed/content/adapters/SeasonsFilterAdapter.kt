/*
 * Binds season labels as single TextViews for the label row. Each holder shows a formatted season
 * string and mirrors the model's selection in the view's selected state.
 */
package app.ui.tabbed.content.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.content.model.LabelsModel
import app.databinding2.TextPairBinding
import app.ui.content.labels.LabelsAdapter
import com.diy.watcher.R

class SeasonsFilterAdapter : LabelsAdapter<SeasonsFilterAdapter.SeasonsFilterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.component_card_seasons_filter, parent, false) as TextView
        // The inflated TextView is both root and value text, so the layout's root must be a
        // TextView or the cast throws.
        val binding = TextPairBinding(view, view)
        return SeasonsFilterViewHolder(binding)
    }

    class SeasonsFilterViewHolder(val binding: TextPairBinding) : LabelsAdapter.LabelViewHolder(binding.root) {
        override fun bind(model: LabelsModel) {
            binding.valueText.apply {
                this.isSelected = model.isSelected
                // The model name fills the format argument of the season selector string.
                text = context.getString(R.string.season_selector_label, model.name)
            }
        }
    }
}
