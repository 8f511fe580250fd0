package app.luna.page

import app.collection.component.LunaComponent

class PaginationFiltersHandler(private val viewModel: LunaPageViewModel) : (LunaComponent, Map<String, String>, Boolean) -> Unit {

    /**
     * Every request is tagged PAGINATION; callers choose only the filters and forceReload.
     */
    override fun invoke(component: LunaComponent, filters: Map<String, String>, forceReload: Boolean) {
        LunaPageViewModel.requestCollectionItemsStatic(viewModel, component, filters, forceReload, LunaComponent.RefreshType.PAGINATION)
    }
}
