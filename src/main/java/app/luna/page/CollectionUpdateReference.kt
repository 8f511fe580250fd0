/*
 * Wraps a LunaPageViewModel as a callback on a component list, forwarding each list to
 * onCollectionUpdated; the getters return fixed strings naming that method.
 */
package app.luna.page

import app.collection.component.CollectionComponent
import kotlin.reflect.KDeclarationContainer

class CollectionUpdateReference(private val viewModel: LunaPageViewModel) : (List<CollectionComponent>) -> Unit {

    override fun invoke(components: List<CollectionComponent>) {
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
