/*
 * Contract for anything that can be closed with a single dismiss call.
 */
package app.luna.modal

interface Dismissible {
    fun dismiss()
}
