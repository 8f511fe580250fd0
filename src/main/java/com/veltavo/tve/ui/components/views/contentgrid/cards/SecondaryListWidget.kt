/*
 * Shows a list item as a card with headline, overline, image and, for video items only, a
 * season/episode underline. getBindingView inflates the layout and stores its binding. It must run
 * before bind, because bind reads the lateinit binding and throws if that is still unset.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.loadImage
import app.core.tve.databinding.SecondaryListWidgetBinding
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.tve.widget.highlight.BaseHighlightWidget

class SecondaryListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    private lateinit var binding: SecondaryListWidgetBinding
    override fun bind(model: ListItem) {
        with(model) {
            binding.headline.text = title
            // Items that are not video models get an empty underline instead of keeping text from
            // an earlier bind.
            binding.underline.text = (this as? ListVideoModel)?.formatSeasonEpisode(context) ?: ""
            binding.overline.text = template
            binding.image.loadImage(image = image)
        }

    }

    override fun getBindingView(): View {
        return SecondaryListWidgetBinding.inflate(LayoutInflater.from(context), this, false)
            .also { binding = it }
            .root
    }
}
