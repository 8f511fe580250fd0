/*
 * Adapts a (Throwable) -> Unit function into an Rx Consumer for subscribe error callbacks.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Throwable) -> Unit) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        this.function(t)
    }
}
