package app.component.list

import androidx.recyclerview.widget.RecyclerView
import app.image.glide.SingleEventLiveData

/**
 * Scroll Listener which broadcasts events when the content of a recycler view within a component page is scrolled all the way to the right, within a row.
 */
class EndOfRailScrollListener : RecyclerView.OnScrollListener() {

    companion object
    val reachedEnd = SingleEventLiveData<Boolean>()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // canScrollHorizontally(1) checks the right edge. Requiring dx > 0 keeps leftward scrolls
        // and layout passes, which report dx 0, from signalling the end.
        if (!recyclerView.canScrollHorizontally(1) && dx > 0) {
            // No more content to the right and the last scroll moved rightwards.
            reachedEnd.value = true
        }
    }
}
