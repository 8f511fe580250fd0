/*
 * A second sink that casts each error to Throwable and drops it.
 */
package app.errors.reporting

import io.reactivex.functions.Consumer

// Errors are ignored
object ErrorSinkAlt : Consumer<Any> {
    override fun accept(t: Any) {
        val thr = t as Throwable
    }
}
