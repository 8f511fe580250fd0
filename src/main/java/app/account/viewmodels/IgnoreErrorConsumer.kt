/*
 * Error consumer with an empty body, so stream errors are silently dropped.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
    }
}
