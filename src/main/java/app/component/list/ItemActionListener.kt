package app.component.list

import app.content.model.ItemAction

/**
 * Fallback receiver for item actions, supplied through ListWidget.bind.
 */
interface ItemActionListener {
    fun onItemAction(action: ItemAction)
}
