/*
 * Swallows every Throwable given to it, so Rx errors end silently.
 */
package app.playlist.render

import io.reactivex.functions.Consumer

object ErrorIgnoringConsumer : Consumer<Throwable> {

    override fun accept(t: Throwable) = Unit

}
