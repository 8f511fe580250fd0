/*
 * Discards the first value and returns the second, for use as an RxJava combining function.
 */
package ads.vast.common

import io.reactivex.functions.BiFunction

class SecondValueSelector<A : Any, B : Any> : BiFunction<A, B, B> {
    override fun apply(a: A, b: B): B = b
}
