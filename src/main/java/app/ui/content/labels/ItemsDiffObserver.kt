/*
 * Property delegate for label lists that, after each assignment, diffs the old list against the
 * new one and sends only the resulting inserts, removals, moves and changes to the adapter. The
 * diff is computed synchronously on the thread that makes the assignment.
 */
package app.ui.content.labels

import androidx.recyclerview.widget.DiffUtil
import app.content.model.LabelsModel
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ItemsDiffObserver<T : LabelsAdapter.LabelViewHolder>(
    initialValue: List<LabelsModel>,
    private val adapter: LabelsAdapter<T>
) : ObservableProperty<List<LabelsModel>>(initialValue) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<LabelsModel>,
        newValue: List<LabelsModel>
    ) = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        // Full equality, so a label whose isSelected flag flipped is reported as changed and
        // rebound.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldValue[oldItemPosition] == newValue[newItemPosition]

        // Labels with the same name count as the same entry across the two lists.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldValue[oldItemPosition].name == newValue[newItemPosition].name

        override fun getNewListSize() = newValue.size

        override fun getOldListSize() = oldValue.size
    }).dispatchUpdatesTo(adapter)
}
