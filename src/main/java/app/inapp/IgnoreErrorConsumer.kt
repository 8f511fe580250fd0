/*
 * Discards every Throwable it receives, so errors routed here are silently dropped.
 */
package app.inapp

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {}
}
