/*
 * Wraps a no-argument lambda so it can be passed as an Rx Action.
 */
package app.mylist.favorite

import io.reactivex.functions.Action

class ActionRunner(private val block : () -> Unit) : Action {
	override fun run() : Unit {
        block()
	}
}
