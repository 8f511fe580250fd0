/*
 * Groups the seven collaborators a page view model needs into one value. As a data class, it gets
 * equality, hashCode, toString and copy over all seven.
 */
package app.luna.page

import app.collection.component.PageModelMapper
import app.pagination.items.AppContextHolder
import app.pagination.items.PageComponentsState
import app.pageloader.callbacks.PageFilter
import app.video.actions.ActiveVideoHolder
import app.video.dialog.NoOpAction
import app.video.view.PageViewContract

data class LunaPageViewModelParameters(
  val pageMapper: PageModelMapper,
  val paginationRequestHandler: NoOpAction,
  val componentFlatteningHelper: AppContextHolder,
  val componentFocusHelper: PageViewContract,
  val tabbedPageTabsComponentFilter: PageComponentsState,
  val lunaComponentsUpdater: ActiveVideoHolder,
  val playerComponentFilter: PageFilter,
)
