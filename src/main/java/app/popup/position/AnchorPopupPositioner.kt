/*
 * Computes where to place a popup relative to an anchor view, using a different offset rule on
 * tablets, read once from a boolean resource at construction.
 */
package app.popup.position

import android.view.View
import android.widget.PopupWindow
import app.ads.timeline.dpToPx
import app.player.IntegerResources

class AnchorPopupPositioner(private val anchorView: View, private val popupWindow: PopupWindow) {
    private val isTablet: Boolean = anchorView.context.resources.getBoolean(IntegerResources.isTablet)
    fun calculateOffset(): PopupOffset {
        return when (isTablet) {
            true -> {
                // On a popup of 200x100 and an anchor of 40x40, x is 100 - 20 = 80 and y is 100 +
                // 40 = 140, plus 6dp.
                val marginStart = (popupWindow.width / 2) - (anchorView.width / 2)
                val marginTop = popupWindow.height + (anchorView.height)
                PopupOffset(marginStart, marginTop + dpToPx(6))
            }
            false -> {
                // On a phone, x is half the popup width plus the full anchor width plus 6dp, and y
                // is a fixed 4dp.
                PopupOffset(
                    popupWindow.width / 2 + anchorView.width + dpToPx(6),
                    dpToPx(4)
                )
            }
        }
    }
}
