/*
 * Tabbed content view that inflates its own links layout and shows only the label row. It passes
 * new NetworkFilterAdapter and HighlightCardAdapter instances to the superclass constructor, and
 * on each bind it feeds the model's labels into labelsAdapter.
 */
package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.PaginationController
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.databinding2.ComponentLinksBinding
import app.ui.content.labels.TabbedContentView
import app.ui.content.labels.TabbedContentView.TabbedContentComponentModel as TabbedContentModel

class LinksHighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner? = null,
    selectionListener: ItemClickListener<LabelsModel>? = null,
    itemListener: ItemClickListener<ListVideoModel>? = null,
    paginationController: PaginationController? = null
) : TabbedContentView(
    context, null, defStyleAttr, selectionListener, itemListener,
    NetworkFilterAdapter(), HighlightCardAdapter(lifecycleOwner),
    paginationController
) {

    private lateinit var binding: ComponentLinksBinding

    init {
        // binding is assigned only in getBindingView, so that method must have run before this
        // block reads it, or the lateinit access throws.
        binding.linksRecyclerView.apply {
            adapter = labelsAdapter
            setHasFixedSize(true)
        }
    }

    override fun bind(model: TabbedContentModel) {
        super.bind(model)
        // Replaces the adapter's list with this model's labels on every bind.
        labelsAdapter.itemsList = model.labels
    }

    override fun getBindingView(): View {
        binding = ComponentLinksBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

}
