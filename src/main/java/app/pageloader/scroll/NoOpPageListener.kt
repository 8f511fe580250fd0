/*
 * Inert PageViewContract: messages, items, selections and recycler attachments are discarded, and
 * hasMore always answers false.
 */
package app.pageloader.scroll

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.collection.component.ComponentRenderer
import app.video.view.PageViewContract

class NoOpPageListener : PageViewContract {

    override fun showMessage(message: String) = Unit

    override fun hasMore(): Boolean = false

    override fun submitItems(items: List<ComponentRenderer>) = Unit

    override fun select(componentId: String) = Unit

    override fun attachRecyclerView(recyclerView: RecyclerView, lifecycleOwner: LifecycleOwner) = Unit
}
