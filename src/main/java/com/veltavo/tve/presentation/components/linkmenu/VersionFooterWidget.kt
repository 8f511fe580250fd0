/*
 * Footer of the link menu that shows the bound item's title as the app version. It overrides both
 * parent hooks, so only its own layout and binding are ever used.
 */
package com.veltavo.tve.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.main.databinding.LinkFooterWidgetBinding
import app.links.model.LinkItem
import com.diy.watcher.R

class VersionFooterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinkButtonWidget(context, attrs) {
    /**
     * Separate from the parent's private binding. bind reads it, so getBindingView must have run
     * first.
     */
    private lateinit var binding: LinkFooterWidgetBinding

    override fun getBindingView(): View {
        binding = LinkFooterWidgetBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.link_footer_widget,
                this,
                false
            )
        )
        return binding.root
    }

    override fun bind(model: LinkItem) {
        binding.appVersion.text = model.title
    }
}
