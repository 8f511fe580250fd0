/*
 * Schedule view that keeps all of TabbedContentScheduleView's binding and error handling but hides
 * the horizontal row of label links.
 */
package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.analytics.events.PaginationController
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import androidx.lifecycle.LifecycleOwner

class HiddenLinksScheduleView @JvmOverloads constructor(
    context: Context,
    pageAlias: String?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    lifecycleOwner: LifecycleOwner? = null,
    selectionListener: ItemClickListener<LabelsModel>? = null,
    itemsListener: ItemClickListener<ListVideoModel>? = null,
    paginationController: PaginationController? = null
) : TabbedContentScheduleView(context, pageAlias, null, defStyle, lifecycleOwner, selectionListener, itemsListener, paginationController) {

    init {
        // This runs after the parent's init has attached the labels adapter, so the row still
        // receives labels but is not shown and takes no space.
        binding.labelsRecyclerView.linksRecyclerView.visibility = View.GONE
    }
}
