/*
 * Pages the given component Forward through the owner's paginator only when the emitted value is
 * TabState.Shown; other values are ignored.
 */
package app.analytics.events

import androidx.lifecycle.Observer
import app.collection.component.CollectionComponent
import app.pageloader.state.TabState
import app.video.dialog.ActionHandler

class RendererObserver<T>(
    private val owner: PaginationController,
    private val renderer: CollectionComponent
) : Observer<T> {

    override fun onChanged(t: T) {
        if (t is TabState.Shown) {
            owner.paginator.onAction(renderer, ActionHandler.Action.Forward)
        }
    }
}
