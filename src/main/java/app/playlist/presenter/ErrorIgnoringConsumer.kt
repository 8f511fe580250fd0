/*
 * Accepts a Throwable and does nothing with it, so an Rx subscription swallows the error.
 */
package app.playlist.presenter

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer: Consumer<Throwable> {
    override fun accept(errorEvent: Throwable) {
        // no-op
    }
}
