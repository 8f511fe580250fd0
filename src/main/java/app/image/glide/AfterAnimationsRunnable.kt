package app.image.glide

import androidx.recyclerview.widget.RecyclerView

// Runs the callback once no item animations are running and no layout is being computed.
class AfterAnimationsRunnable(private val recyclerView: RecyclerView, private val callback: () -> Unit) : Runnable {

  override fun run() {
    val animator = recyclerView.mItemAnimator
    // Runs at once only when the animator is idle or absent and no layout pass is in progress.
    if ((animator == null || !animator.h()) && !recyclerView.isComputingLayout) {
      callback()
    } else {
      // When itemAnimator is null here, nothing is queued and the callback does not run.
      recyclerView.itemAnimator?.let {
        val listener = RecyclerLayoutListener(
            recyclerView = recyclerView,
            callback = this@AfterAnimationsRunnable
        )
        // The listener gets this runnable as its callback, not the bare callback.
        if (!it.h()) {
          listener.start()
        } else {
          it.b.add(listener)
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
