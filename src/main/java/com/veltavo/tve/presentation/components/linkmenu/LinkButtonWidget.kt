/*
 * Base widget for the link menu. getBindingView inflates the button layout and keeps its binding,
 * and bind then writes a LinkItem's label into that layout. Subclasses override both methods
 * together to swap in another layout, so each class only ever reads the binding it created itself.
 */
package com.veltavo.tve.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.main.databinding.LinkButtonWidgetBinding
import app.links.model.LinkItem
import app.links.model.LocalLinkItem
import app.component.widget.BindingFrameLayout
import com.diy.watcher.R

open class LinkButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : BindingFrameLayout<LinkItem>(context, attrs, defStyleAttr) {
    private lateinit var binding: LinkButtonWidgetBinding

    /**
     * The layout is inflated with attachToRoot set to false, so the returned root is not yet a
     * child of this view.
     */
    override fun getBindingView(): View {
        binding = LinkButtonWidgetBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.link_button_widget,
                this,
                false
            )
        )
        return binding.root
    }

    override fun bind(model: LinkItem) {
        // A local item takes its label from the string resource of its type. Any other item shows
        // its raw title.
        if (model is LocalLinkItem)
            binding.titleText.setText(model.type.titleRes)
        else
            binding.titleText.text = model.title
    }
}
