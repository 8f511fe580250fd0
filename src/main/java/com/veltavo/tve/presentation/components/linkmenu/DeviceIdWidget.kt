/*
 * Shows the bound item's title as a device identifier. It does this by overriding both hooks of
 * LinkButtonWidget so that its own layout and binding replace the parent's.
 */
package com.veltavo.tve.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.main.databinding.LinkDeviceWidgetBinding
import app.links.model.LinkItem
import com.diy.watcher.R

open class DeviceIdWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinkButtonWidget(context, attrs) {
    /**
     * Kept apart from the parent's private binding, which stays unset here. bind reads this field,
     * so it must run after getBindingView.
     */
    private lateinit var binding: LinkDeviceWidgetBinding

    override fun getBindingView(): View {
        binding = LinkDeviceWidgetBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.link_device_widget,
                this,
                false
            )
        )
        return binding.root
    }

    override fun bind(model: LinkItem) {
        binding.adDeviceId.text = model.title
    }
}
