/*
 * Binds one component to a LunaPageViewModel so that a call with no arguments requests that
 * component's data.
 */
package app.luna.page

import app.collection.component.CollectionComponent

class ComponentRefreshAction(
    private val viewModel: LunaPageViewModel,
    private val component: CollectionComponent
) : () -> Unit {

    override fun invoke() {
        viewModel.requestDataForComponent(component)
    }
}
