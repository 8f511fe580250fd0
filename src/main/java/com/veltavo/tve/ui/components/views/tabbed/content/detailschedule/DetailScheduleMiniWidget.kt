/*
 * Binds a mini schedule card the same way as the base card, then hides its header and divider line
 * so it always appears without a section title.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.detailschedule

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isGone
import app.content.model.ListItem
import app.ui.tabbed.schedule.ScheduleMiniCardView

class DetailScheduleMiniWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ScheduleMiniCardView(context, attributeSet, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        // These run after super.bind, so the base binding cannot show the header or line again.
        binding.header.isGone = true
        binding.line.isGone = true
    }
}
