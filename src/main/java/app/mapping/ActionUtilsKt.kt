/*
 * Invokes a zero-argument function and discards whatever it returns.
 */
package app.mapping

fun invokeAction(fn: Function0<*>) {
    fn()
}
