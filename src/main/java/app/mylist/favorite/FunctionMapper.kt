/*
 * Wraps a one-argument lambda as an Rx Function mapping nullable values.
 */
package app.mylist.favorite

import io.reactivex.functions.Function

class FunctionMapper(private val block : (Any?) -> Any?) : Function<Any?,Any?> {
	override fun apply(result: Any) : Any? {
		return block(result)
	}
}
