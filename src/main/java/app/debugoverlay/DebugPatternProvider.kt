/*
 * Parses the overlay trigger patterns from resources once, at construction. Touch uses one
 * comma-separated string of integers, and TV key presses use a string array of entries.
 */
package app.debugoverlay

import android.content.Context
import app.player.ArrayResources
import app.player.StringIds

class DebugPatternProvider(context: Context) {
    val touchPatterns: List<KeyEvent2.Touch>
    val keyPressPatterns: List<KeyEvent2.KeyPress>

    init {
        // Every field must parse as an integer, so a blank or non-numeric field throws
        // NumberFormatException here.
        touchPatterns = context.getString(StringIds.mobile_debug_overlay_triggering_pattern).split(",").map {
            KeyEvent2.Touch(
                it.toInt()
            )
        }.toMutableList()
        keyPressPatterns = context.resources.getStringArray(ArrayResources.tv_debug_overlay_triggering_pattern).map {
            var keyCode: Int = 0
            var duration: Float = 0f
            // The entry "19,1.5" gives keyCode 19 and duration 1.5; "19" alone leaves duration 0,
            // and in "19,1,2" each later field overwrites it, giving 2.
            it.split(",").forEachIndexed { index, pattern ->
                if (index == 0) {
                    keyCode = pattern.toInt()
                } else {
                    duration = pattern.toFloat()
                }
            }

            KeyEvent2.KeyPress(keyCode, duration)
        }
    }
}
