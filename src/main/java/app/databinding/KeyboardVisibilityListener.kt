/*
 * Estimates on-screen keyboard visibility after each layout pass and reports only changes to the
 * callback.
 */
package app.databinding

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class KeyboardVisibilityListener(
    private val view: View,
    private val listener: KeyboardVisibilityCallback
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var keyboardOpen = false

    override fun onGlobalLayout() {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)

        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val screenHeight = view.rootView.height
        // Subtracts the visible frame height from the root height, then takes off the view's top
        // offset. For example, root 2000, frame 1200, top 0 gives 800, above the limit of 300, so
        // the keyboard counts as visible.
        val heightDiff = screenHeight - r.height()

        var isVisible = false
        if (heightDiff - location[1] > screenHeight * 0.15) {
            isVisible = true
        }

        // Because keyboardOpen starts false, nothing is reported until the keyboard first appears.
        if (isVisible != keyboardOpen) { //avoid duplicate callbacks
            keyboardOpen = isVisible
            listener.onVisibilityChanged(isVisible)
        }
    }

}
