/*
 * Highlight view that behaves like TabbedContentHighlightView but hides the links row. Its
 * constructor arguments go straight to the parent, so viewModelStoreOwner must also be a
 * LifecycleOwner.
 */
package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.analytics.events.PaginationController
import app.content.model.LabelsModel
import app.content.model.ListVideoModel
import app.component.widget.ItemClickListener

class NoLinksHighlightView @JvmOverloads constructor(
    context: Context,
    pageAlias: String?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    lifecycleOwner: LifecycleOwner? = null,
    selectionListener: ItemClickListener<LabelsModel>? = null,
    itemListener: ItemClickListener<ListVideoModel>? = null,
    paginationController: PaginationController? = null,
    viewModelStoreOwner: ViewModelStoreOwner,
) : TabbedContentHighlightView(
    context,
    pageAlias,
    null,
    defStyleAttr,
    lifecycleOwner,
    selectionListener,
    itemListener,
    paginationController,
    viewModelStoreOwner
) {
    init {
        // Runs after the parent's init has already attached the labels adapter to this same view,
        // so the row stays attached but hidden.
        binding.labelsRecyclerView.linksRecyclerView.visibility = View.GONE
    }
}
