/*
 * Casts its argument to Boolean, which throws on anything else, and returns Unit.
 */
package app.mylist.favorite

class WhenAvailableReference(private val receiver : FavoriteViewModel) : Function1<Any?,Unit> {
	override fun invoke(p1: Any?): Unit {
		p1 as Boolean
		return Unit
	}
}
