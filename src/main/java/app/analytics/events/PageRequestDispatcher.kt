package app.analytics.events

import android.os.Handler
import app.collection.component.ItemClickListener

/**
 * The default Handler() binds to the creating thread's Looper, so construct this on a thread that
 * has one.
 */
internal class PageRequestDispatcher(
    val pageRequestListener: ItemClickListener,
    private val handler: Handler = Handler()
) {
    companion object

    private val requestRunnable = PageRequestRunnable(this)
}
