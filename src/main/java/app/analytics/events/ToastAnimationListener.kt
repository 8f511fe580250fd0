/*
 * Once the toast's animation ends, schedules its dismissRunnable on the toast's handler after 3.5
 * seconds, unless the toast is set to dismiss on touch.
 */
package app.analytics.events

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.veltavo.tve.ui.components.utils.CustomToast

class ToastAnimationListener(
    private val toast: CustomToast,
    view: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        if (!toast.dismissOnTouch) {
            toast.handler.postDelayed(toast.dismissRunnable, 3500L)
        }
    }
}
