/*
 * Wraps a one-argument lambda as an Rx Consumer that receives nullable values.
 */
package app.mylist.favorite

import io.reactivex.functions.Consumer

class FunctionConsumer(private val block : (Any?) -> Unit) : Consumer<Any?> {
	override fun accept(result: Any?) : Unit {
		block(result)
	}
}
