/*
 * Builds a PopupWindow around a view, and each implementation decides its size.
 */
package app.popup.position

import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

interface PopupWindowFactory {
    fun createPopupWindow(popupView: View, parent: ViewGroup): PopupWindow
}
