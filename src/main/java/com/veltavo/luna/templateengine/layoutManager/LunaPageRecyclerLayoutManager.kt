/*
 * A staggered grid whose auto-measure switch is a settable property, off by default and returned
 * by isAutoMeasureEnabled.
 */
package com.veltavo.luna.templateengine.layoutManager

import androidx.recyclerview.widget.StaggeredGridLayoutManager

open class LunaPageRecyclerLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    @set:JvmName("setAutoMeasureFlag")
    var autoMeasureEnabled: Boolean = false

    override fun isAutoMeasureEnabled() = autoMeasureEnabled
}
