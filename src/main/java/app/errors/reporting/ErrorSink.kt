/*
 * Receives RxJava error callbacks, casts each to Throwable and discards it.
 */
package app.errors.reporting

import io.reactivex.functions.Consumer

// Errors are ignored
object ErrorSink : Consumer<Any> {
    override fun accept(t: Any) {
        val thr = t as Throwable
    }
}
