/*
 * Builds popups with a fixed width and height read from dimension resources.
 */
package app.popup.position

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.player.DimenIds

class SizedPopupFactory : PopupWindowFactory {
    override fun createPopupWindow(popupView: View, parent: ViewGroup): PopupWindow {
        // getDimension returns pixels as a float, and toInt drops the fraction, e.g. 120.7 becomes
        // 120.
        val width = popupView.context.resources.getDimension(DimenIds.audio_selection_popup_width).toInt()
        val height = popupView.context.resources.getDimension(DimenIds.audio_selection_popup_height).toInt()

        return PopupWindow(popupView, width, height)
    }
}
