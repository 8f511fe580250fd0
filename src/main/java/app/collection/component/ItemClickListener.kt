package app.collection.component

/**
 * Receives the page load request for the clicked item.
 */
interface ItemClickListener {
    fun onItemClick(pageLoadRequest: PageLoadRequest)
}
