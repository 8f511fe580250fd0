/*
 * A function that returns the list it is given, as the same instance.
 */
package app.playback

import io.reactivex.functions.Function

object ListIdentityFunction : Function<List<*>, List<*>> {
    override fun apply(list: List<*>) = list
}
