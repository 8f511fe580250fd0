/*
 * Login and logout entry of the link menu. It inflates its own layout and ignores the bound model,
 * so whatever LinkItem is passed, the widget's content stays as the layout defines it.
 */
package com.veltavo.tve.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.core.main.databinding.ButtonLoginLogoutWidgetBinding
import app.links.model.LinkItem
import com.diy.watcher.R

class LoginOutButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinkButtonWidget(context, attrs) {
    /**
     * Assigned in getBindingView but never read afterwards in this class.
     */
    private lateinit var binding: ButtonLoginLogoutWidgetBinding

    override fun getBindingView(): View {
        binding = ButtonLoginLogoutWidgetBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.button_login_logout_widget,
                this,
                false
            )
        )
        return binding.root
    }

    override fun bind(model: LinkItem) {
        //no-op
    }
}
