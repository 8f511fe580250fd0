/*
 * Window factory whose popups wrap the given view and take MATCH_PARENT for both width and height.
 */
package app.popup.position

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

class FullScreenPopupFactory : PopupWindowFactory {
    override fun createPopupWindow(popupView: View, parent: ViewGroup): PopupWindow {
        return PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
