package app.image.glide

import java.util.concurrent.atomic.AtomicBoolean
import o.r.p_2
import o.r.y
import o.r.z

// Delivers each value that was set at most once to the observers.
class SingleEventLiveData<T> : y<T>() {

  private val pending = AtomicBoolean(false)

  override fun f(owner: p_2, observer: z<in T>) {
    e()
    super.f(owner, z<T> { dispatchIfPending(it, observer) })
  }

  override fun m(value: T) {
    pending.set(true)
    super.m(value)
  }

  private fun dispatchIfPending(value: T, observer: z<in T>) {
    // Only the first observer to clear the flag gets the value; others see false and skip it.
    if (pending.compareAndSet(true, false)) {
      observer.a(value)
    }
  }
}
