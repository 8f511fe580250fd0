/*
 * Creates a new PopupWindow on each call that shows the toast's content view, sized to wrap its
 * content both ways.
 */
package app.analytics.events

import android.view.ViewGroup
import android.widget.PopupWindow
import com.veltavo.tve.ui.components.utils.CustomToast

class ToastPopupFactory(private val toast: CustomToast) : () -> PopupWindow {
    override fun invoke(): PopupWindow {
        return PopupWindow(
            toast.contentView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }
}
