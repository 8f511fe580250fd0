/*
 * Wires pagination for one collection component from its Arguments. requestPagination asks the
 * paginator for a page only while the renderer's data source reports a next page. observe rebinds
 * the page-edge LiveData to a RendererObserver, so a later TabState.Shown pages the parent
 * forward.
 */
package app.analytics.events

import androidx.lifecycle.LiveData
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.image.glide.SingleEventLiveData
import app.pageloader.state.TabState
import app.video.dialog.ActionHandler

class PaginationController(arguments: CollectionComponent.Arguments) {
    val stateLiveData: LiveData<TabState> = arguments.pageEdgeReachedObservable
    val lifecycleOwner: androidx.lifecycle.LifecycleOwner = arguments.lifecycleOwner
    val paginator: ActionHandler = arguments.paginationRequestListener
    val refreshSignal = SingleEventLiveData<Unit>()
    var onDetach: () -> Unit = {}

    fun requestPagination(componentRenderer: ComponentRenderer, paginationRequestType: ActionHandler.Action) {
        if (componentRenderer.getDataSource().hasNextPage()) {
            paginator.onAction(componentRenderer.parent, paginationRequestType)
        }
    }

    fun observe(componentRenderer: ComponentRenderer) {
        // Clears earlier observers first so repeated observe calls don't stack up and send several
        // Forward actions. This removes every observer this lifecycle owner holds on that
        // LiveData.
        stateLiveData.removeObservers(lifecycleOwner)
        if (componentRenderer.getDataSource().hasNextPage()) {
            stateLiveData.observe(lifecycleOwner, RendererObserver(this, componentRenderer.parent))
        }
    }
}
