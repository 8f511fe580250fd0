package app.luna.page

import app.collection.component.LunaComponent

class ComponentsLoadCallback(private val viewModel: LunaPageViewModel) : (Result<List<LunaComponent>>) -> Unit {
    override fun invoke(result: Result<List<LunaComponent>>) {
        // getOrNull is null on failure; on success the page index advances first, and a null list
        // renders as empty.
        val componentList = result.getOrNull()
        if (result.isSuccess) {
            viewModel.incrementPageIndex()
            viewModel.renderComponents(componentList ?: emptyList())
        } else {
            val exception = result.exceptionOrNull()
        }
    }
}
