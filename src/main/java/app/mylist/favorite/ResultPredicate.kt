/*
 * Rx filter that passes a result only when, as an Entitlement, it is denied.
 */
package app.mylist.favorite

import app.subscription.model.Entitlement
import io.reactivex.functions.Predicate

class ResultPredicate : Predicate<Any> {
	override fun test(result: Any) : Boolean {
		// The cast throws ClassCastException when the result is not an Entitlement.
		return (result as Entitlement).isDenied()
	}
}
