/*
 * Declares which of two targets, FragmentTarget or ActivityTarget, handlers must match to receive
 * back presses.
 */
package app.backpress

interface BackPressActivity {
    val target: BackPressTarget

    sealed class BackPressTarget {
        object FragmentTarget : BackPressTarget()
        object ActivityTarget : BackPressTarget()
    }
}
