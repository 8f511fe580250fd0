/*
 * Dismisses the toast, then passes featureEnabled, read before dismissal, to the toast's onDismiss
 * listener if set.
 */
package app.analytics.events

import app.ads.timeline.featureEnabled
import com.veltavo.tve.ui.components.utils.CustomToast

class ToastHideRunnable(private val toast: CustomToast) : Runnable {
    override fun run() {
        val enabled = featureEnabled
        toast.dismiss()
        toast.onDismiss?.invoke(enabled)
    }
}
