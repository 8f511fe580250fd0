/*
 * Header view for modal pages whose only behaviour is a close button. bind attaches a listener
 * that first runs the model's callback and then records a close click at position 0.
 * getBindingView inflates the layout and stores the binding, so it must run before bind accesses
 * closeButton.
 */
package com.veltavo.tve.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.component.widget.BindingFrameLayout
import app.databinding2.ComponentModalPageHeaderBinding
import com.diy.watcher.R

class ModalPageHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BindingFrameLayout<ModalPageHeader.Model>(context, attrs, 0) {

    data class Model(
        val onCloseButtonClick: () -> Unit
    )

    private class CloseClickListener(private val model: Model) : View.OnClickListener {

        override fun onClick(v: View) {
            model.onCloseButtonClick()
            InteractionTracker().trackClick(ButtonAction.CLOSE.label, locationPosition = 0)
        }
    }

    private lateinit var binding: ComponentModalPageHeaderBinding

    override fun bind(model: Model) {
        // Each bind replaces the previous listener, so only the latest model's callback runs.
        binding.closeButton.setOnClickListener(CloseClickListener(model))
    }

    override fun getBindingView(): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.component_modal_page_header, this, false)
        binding = ComponentModalPageHeaderBinding.bind(view)
        return binding.root
    }
}
