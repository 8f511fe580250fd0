/*
 * Turns a LunaPageViewModel into a callback that requests a component's collection items with the
 * given filters and reload flag, tagged as a pagination refresh.
 */
package app.luna.page

import app.collection.component.CollectionComponent

class PaginationFiltersHandler(private val viewModel: LunaPageViewModel) : (CollectionComponent, Map<String, String>, Boolean) -> Unit {

    override fun invoke(component: CollectionComponent, filters: Map<String, String>, forceReload: Boolean) {
        LunaPageViewModel.requestCollectionItemsStatic(viewModel, component, filters, forceReload, CollectionComponent.RefreshType.PAGINATION)
    }
}
