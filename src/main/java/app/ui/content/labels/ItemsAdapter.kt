/*
 * Base RecyclerView adapter over ListVideoModel rows, whose subclasses supply the view holders and
 * their bind logic. Assigning itemsList triggers a full refresh through ItemsChangeObserver. Each
 * bound row gets a click handler that passes through PlaybackGate before it reaches
 * selectionListener.
 */
package app.ui.content.labels

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PlaybackGate
import app.component.widget.ItemClickListener
import app.content.model.ListVideoModel
import androidx.lifecycle.LifecycleOwner

abstract class ItemsAdapter<VH : ItemsAdapter.ItemViewHolder>(
    protected val renderer: LifecycleOwner?,
    var selectionListener: ItemClickListener<ListVideoModel>? = null
) : RecyclerView.Adapter<VH>() {

    var itemsList: List<ListVideoModel> by ItemsChangeObserver(emptyList(), this)

    override fun onBindViewHolder(holder: VH, position: Int) = with(holder) {
        bind(itemsList[position])
        // The row is read from itemsList at click time, using the position captured when this row
        // was bound.
        itemView.setOnClickListener { view ->
            PlaybackGate.showIfEligible(view.context, itemsList[position], renderer) {
                // The listener runs only inside the callback given to PlaybackGate, so the gate
                // decides whether the click reaches it.
                selectionListener?.onItemClick(
                    itemsList[position], position
                )
            }
        }
    }

    override fun getItemCount() = itemsList.size

    abstract class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ListVideoModel)
    }
}
