/*
 * Mini highlight card that binds through HighlightMiniCard, then hides the header and line views.
 * Because this runs after super.bind, it replaces any visibility the base gave them.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.content.model.ListItem
import app.ui.highlight.HighlightMiniCard
import kotlin.jvm.JvmOverloads

class HighlightMiniWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HighlightMiniCard(context, attrs, 0) {
    override fun bind(model: ListItem) {
        super.bind(model)
        binding.header.visibility = View.GONE
        binding.line.visibility = View.GONE
    }
}
