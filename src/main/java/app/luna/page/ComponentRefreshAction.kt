package app.luna.page

import app.collection.component.LunaComponent

/**
 * Binds one component so a later no-argument call re-requests its data.
 */
class ComponentRefreshAction(
    private val viewModel: LunaPageViewModel,
    private val component: LunaComponent
) : () -> Unit {

    override fun invoke() {
        viewModel.requestDataForComponent(component)
    }
}
