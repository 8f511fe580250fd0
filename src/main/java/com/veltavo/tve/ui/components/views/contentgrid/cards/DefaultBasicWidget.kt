/*
 * Basic card that fills the template, title, description and image from any ListItem, with no type
 * check. getBindingView inflates the primary layout without attaching it and keeps its binding,
 * which must be set before bind.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.loadImage
import app.databinding2.PrimaryBinding
import app.content.model.ListItem
import app.tve.widget.highlight.BaseHighlightWidget
import com.diy.watcher.R

class DefaultBasicWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    private lateinit var binding: PrimaryBinding

    override fun bind(model: ListItem) {
        // Each bind overwrites all four views, so no value from an earlier item is left.
        binding.let {
            it.template.text = model.template
            it.title.text = model.title
            it.secondaryTitle.text = model.description
            it.image.loadImage(model.image)
        }
    }

    override fun getBindingView(): View {
        val v = LayoutInflater.from(context).inflate(R.layout.primary, this, false)
        binding = PrimaryBinding.bind(v)
        return binding.root
    }
}
