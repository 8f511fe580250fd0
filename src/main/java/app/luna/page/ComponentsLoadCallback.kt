package app.luna.page

import app.collection.component.CollectionComponent
import app.pageloader.state.render.RenderState

class ComponentsLoadCallback(private val viewModel: LunaPageViewModel) : (Result<List<CollectionComponent>>) -> Unit {
    override fun invoke(result: Result<List<CollectionComponent>>) {
        // getOrNull is null on failure; on success the page index advances first, and a null list
        // renders as empty. A failure reaches the page as a rendering error.
        val componentList = result.getOrNull()
        if (result.isSuccess) {
            viewModel.incrementPageIndex()
            viewModel.renderComponents(componentList ?: emptyList())
        } else {
            val exception = result.exceptionOrNull()
            viewModel.renderErrors.tryEmit(RenderState.PageRenderingError(exception))
        }
    }
}
