/*
 * Compact card that shows only the image and title of any ListItem. The binding comes from
 * getBindingView, which inflates compact_widget without attaching it and must run before bind.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.loadImage
import app.core.tve.databinding.CompactWidgetBinding
import app.content.model.ListItem
import app.tve.widget.highlight.BaseHighlightWidget
import com.diy.watcher.R

class DefaultCompactListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    private lateinit var binding: CompactWidgetBinding

    override fun bind(model: ListItem) {
        // Only two views are set; anything else in the layout keeps whatever it was inflated with.
        binding.let {
            it.image.loadImage(model.image)
            it.title.text = model.title
        }
    }

    override fun getBindingView(): View {
        val v = LayoutInflater.from(context).inflate(R.layout.compact_widget, this, false)
        binding = CompactWidgetBinding.bind(v)
        return binding.root
    }
}
