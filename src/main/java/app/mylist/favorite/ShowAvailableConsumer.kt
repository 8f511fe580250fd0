/*
 * Rx consumer that ignores its value and pushes true into the view model's unavailableSubject.
 */
package app.mylist.favorite

import io.reactivex.functions.Consumer

class ShowAvailableConsumer(element : FavoriteViewModel) : Consumer<Any?> {
    private val element : FavoriteViewModel = element

	override fun accept(result: Any?) : Unit {
        element.unavailableSubject.onNext(true)
	}
}
