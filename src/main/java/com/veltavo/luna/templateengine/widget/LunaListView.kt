/*
 * A LinearLayout base that only subclasses can construct. It holds a renderer, click listener and
 * item list that must be assigned before they are read. getLayoutId names its layout resource and
 * subclasses may override it.
 */
package com.veltavo.luna.templateengine.widget

import android.content.Context
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import app.sdk.core.R
import app.article.model.CollectionItem
import app.collection.component.ComponentRenderer

internal open class LunaListView protected constructor(context: Context) :
    LinearLayout(context),
    LifecycleObserver {

    lateinit var componentRenderer: ComponentRenderer
    lateinit var clickListener: ComponentRenderer.ComponentListener
    lateinit var componentItems: ArrayList<CollectionItem>

    open fun getLayoutId(): Int {
        return R.layout.luna_list
    }
}
