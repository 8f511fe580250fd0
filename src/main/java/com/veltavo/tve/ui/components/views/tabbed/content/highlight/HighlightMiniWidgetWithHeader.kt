/*
 * Mini highlight card that binds through HighlightMiniCard, then shows the line and header views
 * and puts the item's sectionTitle in the header. Running after super.bind, these values replace
 * whatever the base set.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.content.model.ListItem
import app.ui.highlight.HighlightMiniCard
import kotlin.jvm.JvmOverloads

class HighlightMiniWidgetWithHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HighlightMiniCard(context, attrs, 0) {
    override fun bind(model: ListItem) {
        super.bind(model)
        binding.line.visibility = View.VISIBLE
        binding.header.visibility = View.VISIBLE
        binding.header.text = model.sectionTitle
    }
}
