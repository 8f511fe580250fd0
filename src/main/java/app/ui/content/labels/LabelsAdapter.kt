/*
 * Base adapter for selectable labels, whose subclasses create the holders and bind each
 * LabelsModel. Setting itemsList is diffed by ItemsDiffObserver. Every bound row gets a
 * LabelClickListener, which updates selection and uses elementType for tracking.
 */
package app.ui.content.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ButtonAction
import app.component.widget.ItemClickListener
import app.content.model.LabelsModel

abstract class LabelsAdapter<VH : LabelsAdapter.LabelViewHolder>(
    var selectionListener: ItemClickListener<LabelsModel>? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var itemsList: List<LabelsModel> by ItemsDiffObserver(emptyList(), this)
    /**
     * Must be assigned, as TabbedContentView.bind does, before a label click, because
     * LabelClickListener reads it.
     */
    lateinit var elementType: ButtonAction

    override fun getItemCount() = itemsList.size

    /**
     * The adapter's holder type is the plain ViewHolder, so subclasses must create LabelViewHolder
     * instances, or this cast throws.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = with(holder as LabelViewHolder) {
        bind(itemsList[position])
        // A fresh listener is attached on each bind and holds the position this row had at that
        // moment.
        itemView.setOnClickListener(
            LabelClickListener(
                adapter = this@LabelsAdapter,
                position = position
            )
        )
    }

    abstract class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(model: LabelsModel)
    }
}
