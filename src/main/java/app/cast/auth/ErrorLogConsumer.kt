/*
 * Shared Rx consumer that casts every value to Throwable, so other types throw ClassCastException.
 */
package app.cast.auth

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Any> {
    override fun accept(consumable: Any) {
        val throwable = consumable as Throwable
        throwable.localizedMessage
    }
} // ErrorLogConsumer
