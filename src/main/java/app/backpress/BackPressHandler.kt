/*
 * A handler is bound to one target; returning true stops the dispatcher from asking other
 * handlers.
 */
package app.backpress

interface BackPressHandler {
    val target: BackPressActivity.BackPressTarget

    fun handleBackPress(onBackPressedActivityHandler: BackPressActivity): Boolean
}
