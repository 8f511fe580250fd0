/*
 * Sends lifecycle observers to one process-wide owner and queues them while no owner is set.
 */
package f.a.b0.lifecycle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.LinkedList
import java.util.Queue

object LifecycleBridge {
  val pendingObservers: Queue<LifecycleObserver> = LinkedList()

  var lifecycleOwner: LifecycleOwner? = null

  fun addObserver(lifecycleObserver: LifecycleObserver) {
    if (lifecycleOwner == null) {
      // Observers are queued in arrival order; only observers added after lifecycleOwner is set go
      // straight to its lifecycle.
      pendingObservers.add(lifecycleObserver)
    } else {
      lifecycleOwner?.lifecycle?.addObserver(lifecycleObserver)
    }
  }
}
