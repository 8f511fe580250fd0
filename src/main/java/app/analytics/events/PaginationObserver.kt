/*
 * Ignores the emitted value's content and asks the owner's paginator to move the given component
 * Forward on every change.
 */
package app.analytics.events

import androidx.lifecycle.Observer
import app.collection.component.CollectionComponent
import app.video.dialog.ActionHandler

class PaginationObserver<T>(private val owner: PaginationController,private val renderer: CollectionComponent) : Observer<T> {

    override fun onChanged(t: T) {
        val event = t as Unit?
        owner.paginator.onAction(renderer, ActionHandler.Action.Forward)
    }
}
