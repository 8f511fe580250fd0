/*
 * Trigger pattern steps: a key press with its code and duration, or a touch.
 */
package app.debugoverlay

sealed class KeyEvent2 {

    data class KeyPress(
            val keyCode: Int,
            val duration: Float) : KeyEvent2()

    data class Touch(
            val int: Int
    ) : KeyEvent2()


}
