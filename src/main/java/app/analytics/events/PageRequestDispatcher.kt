package app.analytics.events

import android.os.Handler
import app.article.model.Video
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

    /**
     * Requests the page again when [video]'s scheduled end comes, so the page moves on to what
     * follows it; a video with no scheduled end requests nothing.
     */
    fun startWatchingVideo(video: Video) {
        handler.removeCallbacks(requestRunnable)
        video.scheduleEnd?.let { end ->
            handler.postDelayed(requestRunnable, maxOf(0L, end.time - System.currentTimeMillis()))
        }
    }

    fun stopWatchingVideo() {
        handler.removeCallbacks(requestRunnable)
    }
}
