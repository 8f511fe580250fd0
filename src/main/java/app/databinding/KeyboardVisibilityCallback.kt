/*
 * Receives keyboard show and hide changes as a single visibility flag.
 */
package app.databinding

interface KeyboardVisibilityCallback {
    fun onVisibilityChanged(isVisible: Boolean)
}
