/*
 * Combines two values into a Kotlin Pair, for use as an RxJava zip or combine function.
 */
package ads.vast.common

import io.reactivex.functions.BiFunction

class PairZipper<A : Any, B : Any> : BiFunction<A, B, Pair<A, B>> {
    override fun apply(a: A, b: B): Pair<A, B> = a to b
}
