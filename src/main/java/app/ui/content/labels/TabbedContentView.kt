/*
 * Base view for a tabbed content block that pairs a required label adapter with an optional item
 * adapter. The constructor wires the given click listeners into both adapters. bind copies the
 * model's elementType into the label adapter so label clicks can be tracked, registers the model's
 * renderer with the optional PaginationController, and keeps that renderer in componentRenderer.
 */
package app.ui.content.labels

import android.content.Context
import android.util.AttributeSet
import app.analytics.events.ButtonAction
import app.analytics.events.PaginationController
import app.collection.component.ComponentRenderer
import app.component.widget.BindingFrameLayout
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel
import app.content.model.ListVideoModel

abstract class TabbedContentView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0,
    labelsListener: ItemClickListener<LabelsModel>? = null,
    itemsListener: ItemClickListener<ListVideoModel>? = null,
    val labelsAdapter: LabelsAdapter<*>,
    val itemsAdapter: ItemsAdapter<*>? = null,
    protected val tracker: PaginationController? = null
) : BindingFrameLayout<TabbedContentView.TabbedContentComponentModel>(context, attr, defStyle) {

    var componentRenderer: ComponentRenderer? = null

    /**
     * Overwrites any listener already set on the adapters, so a null argument clears an existing
     * listener.
     */
    init {
        labelsAdapter.selectionListener = labelsListener
        itemsAdapter?.selectionListener = itemsListener
    }

    override fun bind(model: TabbedContentComponentModel) {
        labelsAdapter.elementType = model.elementType

        // Skipped when no PaginationController was supplied.
        tracker?.observe(model.componentRenderer)

        componentRenderer = model.componentRenderer
    }

    data class TabbedContentComponentModel(
        val title: String,
        val labels: List<LabelsModel>,
        val items: List<ListVideoModel>,
        val componentRenderer: ComponentRenderer,
        val elementType: ButtonAction
    ) {
        /**
         * An empty companion object lets extension functions be declared on
         * TabbedContentComponentModel.Companion.
         */
        companion object
    }

}
