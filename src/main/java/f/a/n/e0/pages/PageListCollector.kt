/*
 * Forwards each component list that a page view's view model emits to the loader fragment's
 * LiveData. collect() suspends for as long as the flow keeps emitting, so it must run inside a
 * coroutine.
 */
package f.a.n.e0.pages

import app.collection.component.CollectionComponent
import app.collection.component.PageView
import com.veltavo.luna.presentation.pagerenderer.LunaPageLoaderBaseFragment
import kotlinx.coroutines.flow.FlowCollector

class PageListCollector(
    private val renderer: PageView,
    private val fragment: LunaPageLoaderBaseFragment
) {
    suspend fun collect() {
        renderer.getPageViewModel().componentsFlow.collect(PageListConsumer(fragment))
    }

    class PageListConsumer(
        private val fragment: LunaPageLoaderBaseFragment
    ) : FlowCollector<List<CollectionComponent>> {
        override suspend fun emit(
            value: List<CollectionComponent>
        ) {
            // setValue is LiveData's main-thread setter, so emit must run on the main thread. Each
            // list replaces the previous value.
            fragment.componentsLiveData.setValue(value)
        }
    }
}
