/*
 * Whether a tab is currently shown or hidden.
 */
package app.pageloader.state

sealed class TabState {
    object Shown : TabState()
    object Hidden : TabState()
}
