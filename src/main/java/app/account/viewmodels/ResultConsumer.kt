/*
 * Adapts a Kotlin function to an RxJava Consumer, handing each accepted value to that function
 * unchanged.
 */
package app.account.viewmodels

import io.reactivex.functions.Consumer

public class ResultConsumer<T> : Consumer<T> {
    private val onResult : (T) -> Unit

    public constructor(onResult : (T) -> Unit) {
        this.onResult = onResult

    }

    public override fun accept(p1: T) {
        return this@ResultConsumer.onResult.invoke(p1)
    }
}
