/*
 * Contract for a pager bound to a RecyclerView. It can be enabled, attached and detached, exposes
 * scroll events and tab state as LiveData, and keeps a current position.
 */
package app.video.controls

import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.pageloader.state.ScrollPosition
import app.pageloader.state.TabState

interface PagerStateController {
  fun isActive(): Boolean
  fun setEnabled(enabled: Boolean)
  val events: LiveData<ScrollPosition>
  val state: LiveData<TabState>
  var position: Int
  fun attach(recyclerView: RecyclerView)
  fun detach(recyclerView: RecyclerView)
}
