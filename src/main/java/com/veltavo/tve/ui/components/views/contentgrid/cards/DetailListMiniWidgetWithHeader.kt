package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem
import app.tve.widget.highlight.DetailListWidget

/**
 * A mini list widget that includes a header.
 */
class DetailListMiniWidgetWithHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DetailListWidget(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        // Runs after super.bind, so the header is always shown with the section title,
        // whatever the base bind left on it.
        binding.header.apply {
            isVisible = true
            text = model.sectionTitle
        }
    }
}
