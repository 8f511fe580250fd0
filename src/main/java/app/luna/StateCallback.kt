/*
 * Receives the next RefreshState that a state object passes on during a transition.
 */
package app.luna

interface StateCallback {
    fun onState(state: RefreshState)
}
