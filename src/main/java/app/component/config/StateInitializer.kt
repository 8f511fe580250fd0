/*
 * Singleton function object that builds a new PaginationController from the given arguments on
 * each call, once per holder here.
 */
package app.component.config

import app.analytics.events.PaginationController
import app.collection.component.CollectionComponent

object StateInitializer: Function1<CollectionComponent.Arguments, PaginationController> {
    override fun invoke(arguments: CollectionComponent.Arguments): PaginationController {
        return PaginationController(arguments)
    }
}
