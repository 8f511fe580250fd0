package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem
import app.tve.widget.highlight.HighlightMiniWidget

/**
 * A mini list without a header.
 */
class HighlightMiniListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HighlightMiniWidget(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        // Applied after super.bind, so header and separator line stay hidden whatever the
        // base bind set.
        binding.header.isVisible = false
        binding.line.isVisible = false
    }
}
