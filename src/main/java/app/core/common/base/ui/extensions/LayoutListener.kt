package app.core.common.base.ui.extensions

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [onLayout] after each global layout of this view until [isDone] reports true; the listener
 * is also removed when [lifecycle] is destroyed.
 */
fun View.addLayoutListener(lifecycle: Lifecycle, onLayout: () -> Unit, isDone: () -> Boolean) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            onLayout()
            if (isDone()) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}
