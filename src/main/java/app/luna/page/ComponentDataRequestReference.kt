/*
 * Lets a TabbedPageViewModel act as a one-component callback. Each invoke asks it to request data
 * for that component, and the three getters return fixed values naming the target method.
 */
package app.luna.page

import app.collection.component.CollectionComponent
import kotlin.reflect.KDeclarationContainer

class ComponentDataRequestReference(private val viewModel: TabbedPageViewModel) : (CollectionComponent) -> Unit {
    override fun invoke(component: CollectionComponent) {
        viewModel.requestDataForComponent(component)
    }

    fun getOwner(): KDeclarationContainer {
        return TabbedPageViewModel::class
    }

    fun getName(): String {
        return "requestDataForComponent"
    }

    fun getSignature(): String {
        return "requestDataForComponent(Lcom/veltavo/luna/templateengine/LunaComponent;)V"
    }
}
