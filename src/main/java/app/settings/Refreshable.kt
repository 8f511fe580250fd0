/*
 * Declares a single refresh operation with no arguments.
 */
package app.settings

interface Refreshable {
    fun refresh()
}
