package app.component.widget

/**
 * Told which model was clicked and at which position of its list.
 */
fun interface ItemClickListener<T> {
    fun onItemClick(itemModel: T, index: Int)
}
