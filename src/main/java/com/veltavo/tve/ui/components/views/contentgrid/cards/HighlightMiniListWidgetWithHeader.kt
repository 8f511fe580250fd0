package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem
import app.tve.widget.highlight.HighlightMiniWidget

/**
 * A mini list widget that includes a header.
 */
class HighlightMiniListWidgetWithHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HighlightMiniWidget(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        // Set after super.bind, so the line and the section-title header are always visible
        // for this variant.
        binding.line.isVisible = true
        binding.header.apply {
            isVisible = true
            text = model.sectionTitle
        }
    }
}
