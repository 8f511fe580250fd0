/*
 * Declares a listener with one method taking a RefreshState, the same signature as StateCallback.
 */
package app.luna

interface StateListener {
    fun onState(state: RefreshState)
}
