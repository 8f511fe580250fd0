package app.image.glide

import androidx.recyclerview.widget.RecyclerView

// Runs the callback once no item animations are running and no layout is being computed.
class AfterAnimationsRunnable(private val recyclerView: RecyclerView, private val callback: () -> Unit) : Runnable {

  override fun run() {
    val animator = recyclerView.itemAnimator
    // Runs at once only when the animator is idle or absent and no layout pass is in progress.
    if ((animator == null || !animator.isRunning) && !recyclerView.isComputingLayout) {
      callback()
    } else {
      // When itemAnimator is null here, nothing is queued and the callback does not run.
      recyclerView.itemAnimator?.let {
        val listener = RecyclerLayoutListener(recyclerView, this@AfterAnimationsRunnable)
        // The listener gets this runnable as its callback, not the bare callback.
        if (!it.isRunning) {
          listener.onAnimationsFinished()
        } else {
          // isRunning(listener) queues the listener while animations run (or runs it if they just ended).
          it.isRunning(listener)
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun postWhenAnimationsFinish(recyclerView: RecyclerView, runnable: AfterAnimationsRunnable) {
      // Despite the name, this only posts; the runnable itself does the waiting.
      recyclerView.post(runnable)
    }
  }
}
