/*
 * Wraps each observer so that a value set through setValue is passed on only while a shared
 * pending flag is set.
 */
package app.image.glide

import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Delivers each value that was set at most once to the observers.
class SingleEventLiveData<T> : MutableLiveData<T>() {

  /**
   * A single flag serves all observers. The first wrapped observer to receive a value clears it,
   * so other observers skip that value.
   */
  private val pending = AtomicBoolean(false)

  override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
    hasActiveObservers()
    super.observe(owner, Observer<T> { dispatchIfPending(it, observer) })
  }

  override fun setValue(value: T?) {
    pending.set(true)
    super.setValue(value)
  }

  private fun dispatchIfPending(value: T, observer: Observer<in T>) {
    // compareAndSet checks and clears the flag in one atomic step.
    if (pending.compareAndSet(true, false)) {
      observer.onChanged(value)
    }
  }
}
