/*
 * Relays RecyclerView scroll callbacks into two Rx streams: one for scroll-state changes and one
 * for per-frame scroll deltas.
 */
package app.mapping

import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject

class RecyclerScrollRelay : RecyclerView.OnScrollListener() {
    sealed class ScrollState {
        object Idle : ScrollState()
        object Dragging : ScrollState()
        object Settling : ScrollState()
        object Other : ScrollState()
    }

    val scrollStates = PublishSubject.create<ScrollState>()

    data class ScrollEvent(val dx: Int, val dy: Int)

    val scrollEvents = PublishSubject.create<ScrollEvent>()

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Any state value other than the three known constants becomes Other, so subscribers never
        // see a raw integer.
        val state = when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> ScrollState.Idle
            RecyclerView.SCROLL_STATE_DRAGGING -> ScrollState.Dragging
            RecyclerView.SCROLL_STATE_SETTLING -> ScrollState.Settling
            else -> ScrollState.Other
        }

        scrollStates.onNext(state)
    }

    /**
     * dx and dy are the change since the previous callback, not absolute offsets.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        scrollEvents.onNext(ScrollEvent(dx, dy))
    }
}
