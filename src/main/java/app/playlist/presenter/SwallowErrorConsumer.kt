/*
 * Consumes a Throwable and discards it, so an Rx error callback ends quietly.
 */
package app.playlist.presenter

import io.reactivex.functions.Consumer

object SwallowErrorConsumer: Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // no-op
    }
}
