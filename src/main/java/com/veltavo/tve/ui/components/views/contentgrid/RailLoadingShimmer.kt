/*
 * Loading placeholder for a rail. On construction it inflates rail_loading_shimmer straight into
 * itself, because inflating with this as root attaches the views as children.
 */
package com.veltavo.tve.ui.components.views.contentgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.diy.watcher.R

class RailLoadingShimmer  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.rail_loading_shimmer, this)
    }
}
