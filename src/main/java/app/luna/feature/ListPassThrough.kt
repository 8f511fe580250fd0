/*
 * RxJava mapping function that returns each list it gets, as the same instance.
 */
package app.luna.feature

import io.reactivex.functions.Function

object ListPassThrough : Function<List<Any>, List<Any>> {
    override fun apply(list: List<Any>): List<Any> = list
}
