/*
 * Holds the TV key-press trigger pattern and turns key codes into readable labels. The pattern is
 * copied from DebugPatternProvider at construction and again on each reload.
 */
package app.debugoverlay

import android.content.Context
import android.view.KeyEvent
import app.player.StringIds

class DebugKeyController(
        val debugViewTriggeringPatternProvider: DebugPatternProvider,
        val playerDebugViewManager: PlayerDebugViewManager,
) {

    val lastKeyPressTimes: MutableMap<Int, Long> = mutableMapOf()
    val keyPresses: MutableList<KeyEvent2.KeyPress> = mutableListOf()

    init {
        reloadKeyPresses()
    }

    fun reloadKeyPresses() {
        // Clearing first makes a reload replace the pattern instead of appending a second copy.
        keyPresses.clear()
        keyPresses.addAll(debugViewTriggeringPatternProvider.keyPressPatterns)
    }

    fun getKeyLabel(keyCode: Int, context: Context): String {
        // D-pad codes map to localized labels; any other code is shown as its decimal number, so
        // key code 4 yields "4".
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> context.getString(StringIds.dpad_up_key_label)
            KeyEvent.KEYCODE_DPAD_DOWN -> context.getString(StringIds.dpad_down_key_down)
            KeyEvent.KEYCODE_DPAD_LEFT -> context.getString(StringIds.dpad_left_key_label)
            KeyEvent.KEYCODE_DPAD_RIGHT -> context.getString(StringIds.dpad_right_key_label)
            KeyEvent.KEYCODE_DPAD_CENTER -> context.getString(StringIds.dpad_center_key_label)
            else -> keyCode.toString()
        }
    }
}
