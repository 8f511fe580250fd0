/*
 * Shows a list item as a preview card with its title, its description as secondary title, and its
 * image. The binding is stored when getBindingView inflates the layout, so that call must come
 * before bind, which throws on the unset lateinit field otherwise.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.loadImage
import app.core.tve.databinding.ShowPreviewBinding
import app.content.model.ListItem
import app.tve.widget.highlight.BaseHighlightWidget

class ShowBasicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    private lateinit var binding: ShowPreviewBinding
    override fun bind(model: ListItem) {
        with(model) {
            binding.title.text = title
            binding.secondaryTitle.text = description
            binding.image.loadImage(image = image)
        }
    }

    override fun getBindingView(): View {
        // The layout is inflated without being attached to this view, and its root is returned for
        // the caller to place.
        return ShowPreviewBinding.inflate(LayoutInflater.from(context), this, false)
            .also { binding = it }
            .root
    }

}
