/*
 * Shows only a horizontal list of label links, backed by a NetworkFilterAdapter. Construction
 * inflates ComponentLinksBinding through getBindingView, init attaches the labels adapter to it,
 * and each bind refreshes that adapter from model.labels.
 */
package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.analytics.events.PaginationController
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.databinding2.ComponentLinksBinding
import app.ui.content.labels.TabbedContentView
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel
import androidx.lifecycle.LifecycleOwner

class LinksScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    lifecycleOwner: LifecycleOwner? = null,
    selectionListener: ItemClickListener<LabelsModel>? = null,
    itemsListener: ItemClickListener<ListVideoModel>?  = null,
    paginationController: PaginationController? = null
) : TabbedContentView(context, null, defStyle, selectionListener, itemsListener, NetworkFilterAdapter(), ScheduleCardAdapter(lifecycleOwner), paginationController) {
    override fun bind(model: TabbedContentModel) {
        super.bind(model)
        labelsAdapter.itemsList = model.labels
    }

    /**
     * Declared lateinit with no initializer, so the value getBindingView sets during superclass
     * construction is not overwritten by this class's own property initialization.
     */
    private lateinit var linksBinding: ComponentLinksBinding

    override fun getBindingView(): View {
        linksBinding = ComponentLinksBinding.inflate(LayoutInflater.from(context), this, false)
        return linksBinding.root
    }

    init {
        // This reads linksBinding, so getBindingView must already have run by now; otherwise the
        // lateinit access throws.
        linksBinding.linksRecyclerView.adapter = labelsAdapter
        linksBinding.linksRecyclerView.setHasFixedSize(true)
    }
}
