/*
 * Suspends while relaying each page state from the view model to the target as a PageLoading
 * render event.
 */
package app.collection.component

import app.luna.page.LunaPageViewModel

class ComponentItemsCollector(
   private val repository: LunaPageViewModel,
    private val target: PageView,
    ) {

    suspend fun collectPageState() {
        repository.pageStateEmitter.collect { pageState ->
            target.pageLoadEvents.onNext(PageRenderState.PageLoading(pageState))
        }
    }
}
