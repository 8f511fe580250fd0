package app.luna.page

import app.collection.component.LunaComponent
import kotlin.reflect.KDeclarationContainer

/**
 * getName and getSignature are fixed strings describing onCollectionUpdated(List), not derived
 * from it, so a rename leaves them stale.
 */
class CollectionUpdateReference(private val viewModel: LunaPageViewModel) : (List<LunaComponent>) -> Unit {

    override fun invoke(components: List<LunaComponent>) {
        viewModel.onCollectionUpdated(components)
    }

    fun getOwner(): KDeclarationContainer {
        return LunaPageViewModel::class
    }

    fun getName(): String {
        return "onCollectionUpdated"
    }

    fun getSignature(): String {
        return "onCollectionUpdated(Ljava/util/List;)V"
    }
}
