/*
 * Shows one ListShowModel as a card with a poster, network logo, title and badge, on top of the
 * highlight base widget. getBindingView inflates the layout and stores the binding that bind then
 * fills, so it must run before bind or the lateinit access throws.
 */
package com.veltavo.tve.ui.components.views.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.core.common.android.view.extensions.getFirstId
import app.ads.timeline.loadImage
import app.databinding2.ShowListWidgetBinding
import app.content.model.ListItem
import app.content.model.ListShowModel
import app.tve.widget.highlight.BaseHighlightWidget
import com.diy.watcher.R

class PosterSecondaryListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    lateinit var binding: ShowListWidgetBinding

    override fun bind(model: ListItem) {
        // Any other ListItem is ignored, and the views keep what they showed before.
        if (model is ListShowModel) {
            binding.run {
                imageContainer.image.loadImage(model.image)
                networkIcon.loadImage(model.networkLogo)
                title.apply { text = model.title }
                tileBadge.run {
                    val badgeText = model.getFirstId()
                    text = badgeText
                    // The badge is hidden when its text is empty.
                    isVisible = badgeText.isNotEmpty()
                }
            }
        }
    }

    override fun getBindingView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.show_list_widget, this, false)
        binding = ShowListWidgetBinding.bind(root)
        return binding.root
    }
}
