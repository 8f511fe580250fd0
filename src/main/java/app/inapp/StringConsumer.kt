/*
 * Adapts a plain (String) -> Unit function into an RxJava Consumer.
 */
package app.inapp

import io.reactivex.functions.Consumer

class StringConsumer(private val callback : (String) -> Unit) : Consumer<String> {
    override fun accept(deviceId: String) { callback(deviceId) }
}
