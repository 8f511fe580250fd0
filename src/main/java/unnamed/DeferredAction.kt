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
        // While request params are pending, only the request is disposed. onDetach runs just when
        // the count is not positive.
        if (controller.refreshSignal.requestParams.count > 0)
        {
          controller.refreshSignal.disposeRequest(null)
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
