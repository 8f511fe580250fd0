/*
 * Forwards any click on the view it is set on to TabbedContentDetailWidget.showItemInfoDialog,
 * passing the widget and video item fixed at construction.
 */
package app.ui.tabbed.content.adapters

import android.view.View
import app.content.model.ListVideoModel
import com.veltavo.tve.ui.components.views.tabbed.content.detail.TabbedContentDetailWidget

class LabelClickListener(private val widget: TabbedContentDetailWidget, private val item: ListVideoModel) : View.OnClickListener {
    override fun onClick(v: View) {
        TabbedContentDetailWidget.showItemInfoDialog(widget, item)
    }
}
