/*
 * Runs the page request by calling the dispatcher's listener with null.
 */
package app.analytics.events

internal class PageRequestRunnable(private val owner: PageRequestDispatcher) : Runnable {
    override fun run() {
        owner.pageRequestListener.onItemClick(null)
    }
}
