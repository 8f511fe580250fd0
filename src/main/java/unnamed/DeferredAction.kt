package unnamed

import app.analytics.events.PaginationController
import app.playlist.render.PlaylistPlayerPresenter
import kotlin.jvm.internal.Lambda

class DeferredAction(@JvmField val id: Int, @JvmField val target: Any?) :
  Lambda<Unit>(0), Function0<Unit> {
  public override fun invoke(): Unit {
    when(id)
    {
      0 -> {
        val controller = target as PaginationController
        // While the playlist observes the refresh signal (the collection has another page), the
        // signal asks for it; otherwise onDetach loads the next videos.
        if (controller.refreshSignal.hasObservers())
        {
          controller.refreshSignal.setValue(null)
        }
        else
        {
          controller.onDetach.invoke()
        }
      }
      1 -> {
        (target as PlaylistPlayerPresenter).disposables.dispose();
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}
