/*
 * Variant of DetailListWidget that hides the header. Hiding it after super.bind overrides whatever
 * the parent set on the header, on every bind.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.content.model.ListItem
import app.tve.widget.highlight.DetailListWidget

class DetailListMiniWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DetailListWidget(context, attrs, 0) {

    override fun bind(model: ListItem) {
        super.bind(model)
        binding.header.visibility = View.GONE
    }
}
