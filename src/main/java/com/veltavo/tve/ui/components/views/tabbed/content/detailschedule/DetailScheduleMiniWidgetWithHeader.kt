/*
 * Binds a mini schedule card the same way as the base card, then shows its divider line and
 * header.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.detailschedule

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import app.content.model.ListItem
import app.ui.tabbed.schedule.ScheduleMiniCardView

class DetailScheduleMiniWidgetWithHeader @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ScheduleMiniCardView(context, attributeSet, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        binding.line.isVisible = true
        binding.header.isVisible = true
        // The header text is the item's sectionTitle, set after super.bind so it overrides
        // whatever the base binding put there.
        binding.header.text = model.sectionTitle
    }
}
