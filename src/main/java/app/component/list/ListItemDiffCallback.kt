/*
 * Lets DiffUtil compute updates between two ListItem lists. Rows match by id, and a matched row
 * counts as unchanged only when the whole items are equal, so content checks depend on ListItem's
 * equals.
 */
package app.component.list

import androidx.recyclerview.widget.DiffUtil
import app.content.model.ListItem

class ListItemDiffCallback(private val oldListItemModelsList: List<ListItem>, private val newListItemModelsList: List<ListItem>) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldListItemModelsList.size

    override fun getNewListSize(): Int = newListItemModelsList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition].id == newListItemModelsList[newItemPosition].id

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldListItemModelsList[oldItemPosition] == newListItemModelsList[newItemPosition]
}
