/*
 * When the section's refresh state becomes Dismissed, it hides the grid's shimmer placeholder, if
 * there is one, and shows the empty-items view; every other state is ignored.
 */
package app.component.list

import android.view.View
import androidx.lifecycle.Observer
import app.luna.RefreshState

class ComponentStateObserver<T>(val component: ContentGridViewHolder) : Observer<T> {
    override fun onChanged(value: T) {
        if (value == RefreshState.Dismissed) {
            with(component.contentGrid) {
                shimmer?.visibility = View.GONE
                showNoItems()
            }
        }
    }
}
