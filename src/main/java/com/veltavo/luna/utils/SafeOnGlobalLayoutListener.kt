/*
 * Runs a callback on each global layout of the view until canStopListening returns true or the
 * view lifecycle is destroyed. It then unregisters from the view's tree observer and drops the
 * view and both callbacks. The view field must be set for the listener to be removed.
 */
package com.veltavo.luna.utils

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class SafeOnGlobalLayoutListener(
    viewLifecycle: Lifecycle,
    private var onLayoutChanges: () -> Unit,
    private var canStopListening: () -> Boolean
) : ViewTreeObserver.OnGlobalLayoutListener,
    LifecycleObserver {

    var view: View? = null

    init {
        viewLifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        stopListening()
    }

    fun stopListening() {
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        view = null
        // replace the callbacks so the original ones are no longer referenced
        onLayoutChanges = {}
        canStopListening = { true }
    }

    override fun onGlobalLayout() {
        onLayoutChanges()
        // Checked after the callback, so the layout pass that meets the stop condition is still
        // handled.
        if (canStopListening()) {
            stopListening()
        }
    }

}
