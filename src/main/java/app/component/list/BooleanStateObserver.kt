/*
 * Reacts to end-of-rail signals: when the observed value is true, it asks the holder's pagination
 * controller for the renderer's next page, and false does nothing.
 */
package app.component.list

import androidx.lifecycle.Observer
import app.collection.component.ComponentRenderer
import app.video.dialog.ActionHandler

class BooleanStateObserver<T>(val component: ContentGridViewHolder, private val componentRenderer: ComponentRenderer) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast needs the observed LiveData to emit Booleans, and any other value throws here.
        val isEndReached = value as Boolean
        if (isEndReached) {
            component.infinitePagination.requestPagination(
                componentRenderer,
                ActionHandler.Action.Back,
            )
        }
    }
}
