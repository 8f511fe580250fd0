package app.collection.component

/**
 * Receives the page load request for the clicked item; null asks for the current page again.
 */
interface ItemClickListener {
    fun onItemClick(pageLoadRequest: PageLoadRequest?)
}
