/*
 * Defers a callback until a view has a nonzero size. If the view is already sized and laid out,
 * the callback runs at once. Otherwise it is stored, and layout change, global layout and attach
 * listeners each retry it. cleanup removes those listeners after the first successful run or on
 * detach.
 */
package app.image.glide

import android.view.View
import android.view.ViewTreeObserver

class LayoutWaiter(private val view: View) : View.OnLayoutChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

  private val attachListener = object : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
      runIfMeasured()
    }

    override fun onViewDetachedFromWindow(v: View) {
      // Detaching drops the pending callback without running it.
      cleanup()
    }
  }

  /**
   * Holds only the latest callback passed to whenMeasured, so a second call before it fires
   * replaces the first.
   */
  private var callback: () -> Unit = NoOpCallback

  /**
   * Sums width and height, so a view with one dimension zero still counts as sized.
   */
  private fun hasSize() = view.width + view.height > 0

  fun runIfMeasured() {
    if (hasSize()) {
      callback()
      cleanup()
    }
  }

  fun whenMeasured(func: () -> Unit) {
    // It also needs a finished layout with none pending, so a size left over from an earlier
    // layout does not trigger the callback.
    if (hasSize() && view.isLaidOut && !view.isLayoutRequested) {
      func()
    } else {
      callback = func
      view.addOnLayoutChangeListener(this)
      view.viewTreeObserver.addOnGlobalLayoutListener(this)
      view.addOnAttachStateChangeListener(attachListener)
    }
  }

  fun cleanup() {
    view.removeOnLayoutChangeListener(this)
    view.removeOnAttachStateChangeListener(attachListener)
    val viewTreeObserver = view.viewTreeObserver
    // Removing a listener from a ViewTreeObserver that is no longer alive throws, so the observer
    // is touched only while alive.
    if (viewTreeObserver.isAlive) {
      viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
    // Swapping in an empty callback keeps a later runIfMeasured call from running the old callback
    // again.
    callback = ResetCallback
  }

  override fun onGlobalLayout() = runIfMeasured()

  override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) =
      runIfMeasured()

  private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
  }

  private object ResetCallback : () -> Unit {
    override fun invoke() {
    }
  }
}
