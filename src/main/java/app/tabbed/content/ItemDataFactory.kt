/*
 * Stateless factory function that turns collection arguments into a new PaginationController on
 * every call.
 */
package app.tabbed.content

import app.analytics.events.PaginationController
import app.collection.component.CollectionComponent.Arguments

object ItemDataFactory : (Arguments) -> PaginationController {
	override fun invoke(arguments: Arguments): PaginationController {
		return PaginationController(arguments)
	}
}
