/*
 * View contract for a paged list: checking for more items, binding a RecyclerView with a lifecycle
 * owner, submitting items, showing messages and selecting by component id.
 */
package app.video.view

import androidx.recyclerview.widget.RecyclerView
import app.collection.component.ComponentRenderer

interface PageViewContract {
  fun hasMore(): Boolean
  fun attachRecyclerView(recyclerView: RecyclerView, owner: androidx.lifecycle.LifecycleOwner)
  fun submitItems(items: List<ComponentRenderer>)
  fun showMessage(message: String)
  /** Selects the component with [componentId]. */
  fun select(componentId: String)
}
