/*
 * Maps collection arguments to a new PaginationController. For ids 0 and 1, target must be a
 * CollectionComponent.Arguments or the cast throws. Any other id throws NullPointerException.
 */
package unnamed

import app.analytics.events.PaginationController
import app.collection.component.CollectionComponent
import kotlin.jvm.internal.Lambda

class ItemCreator(@JvmField val id: Int, @JvmField val target: Any?) :
  Lambda<PaginationController>(1), Function1<CollectionComponent.Arguments, PaginationController> {
  public override fun invoke(collectionArgs: CollectionComponent.Arguments): PaginationController {
    // Both variants build the controller from the captured arguments, not from the parameter.
    when(id)
    {
      0 -> {
        return PaginationController(target as CollectionComponent.Arguments)
      }
      1 -> {
        return PaginationController(target as CollectionComponent.Arguments)
      }
      else -> {
        throw NullPointerException();
      }
    }
  }
}
