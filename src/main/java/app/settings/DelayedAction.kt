/*
 * Abstracts running a callback once after a given delay.
 */
package app.settings

abstract class DelayedAction {
    abstract fun schedule(millis: Long, finishFunc: () -> Unit)
}
