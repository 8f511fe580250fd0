/*
 * A callback that receives the ListVideoModel an item action was performed on.
 */
package app.component.list

import app.content.model.ListVideoModel

interface ItemActionListener {
    fun onAction(item: ListVideoModel)
}
